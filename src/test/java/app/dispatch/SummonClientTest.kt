/*
 * Exercises SummonClient's notification posting and its rule checks under Robolectric. dispatch
 * posts a notification, whose intents are read back through shadows. trigger is driven by rules
 * given as Firebase Remote Config defaults. @After puts the default rules back, because the config
 * instance outlives a single test.
 */
package app.dispatch

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import app.context.MainApplication
import app.limits.KeyTable
import app.limits.LazyRegistry
import app.limits.ShortValueRegistry
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.summon.content.FeatureRegistry
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.PrefsStore

@RunWith(RobolectricTestRunner::class)
class SummonClientTest {
    private val app = ApplicationProvider.getApplicationContext<MainApplication>()

    @After
    fun restoreDefaults() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>(SummonClient.logTag to SummonClient.defaultRules))
    }

    /**
     * Rules go in as the default value under SummonClient.logTag, the same key restoreDefaults
     * resets.
     */
    private fun rules(json: String) {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>(SummonClient.logTag to json))
    }

    /**
     * Runs trigger synchronously and returns whether it posted. An action name, when given, goes
     * into the extras as a one-element string list under KeyTable.keyFive.
     */
    private fun fire(trigger: Int, action: String? = null): Boolean {
        val extras = Bundle()
        action?.let { extras.putStringArrayList(KeyTable.keyFive.value, arrayListOf(it)) }
        return runBlocking { SummonClient.trigger(app, SummonEvent(trigger, extras)) }
    }

    @Test
    fun areaAlertPostsItsFeatureCarryingTheScreenArguments() {
        SummonClient.dispatch(LazyRegistry.packageKey, bundleOf("friend" to "7"))
        shadowOf(Looper.getMainLooper()).idle()

        // single() also proves that dispatch posted exactly one notification.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(app.getString(R.string.summon_area_detail_title), posted.extras.getString(Notification.EXTRA_TITLE))
        // The saved intent is the one the PendingIntent wraps. Its component is the feature's
        // screen, and its bundle extra carries the arguments given to dispatch.
        val intent = shadowOf(posted.contentIntent).savedIntent
        assertEquals(FeatureRegistry.Feature.AreaNotificationDetail.screen.name, intent.component!!.className)
        assertEquals("7", intent.getBundleExtra(ShortValueRegistry.bundleKey.value)!!.getString("friend"))
    }

    @Test
    fun dismissingANotificationReachesItsReceiverWhichRemovesIt() {
        SummonClient.dispatch(LazyRegistry.packageKey, bundleOf("friend" to "7"))
        shadowOf(Looper.getMainLooper()).idle()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

        // Fires the delete intent as a swipe would, and the receiver must then cancel the
        // notification.
        notifications.allNotifications.single().deleteIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun cooldownsAndTheDailyLimitHold() {
        // Under these rules, the custom trigger's "nearby" action waits one hour between posts,
        // type 2 has no interval, and type 8 waits one minute. At most three posts are allowed in
        // 24 hours.
        rules(
            """{"triggers": [
                 {"type": ${SummonClient.CUSTOM_TRIGGER}, "extras": {"nearby": {"interval": 3600000, "offset": 0}}},
                 {"type": 2, "interval": 0},
                 {"type": 8, "interval": 60000}],
               "max_24h": 3}"""
        )
        assertTrue(fire(SummonClient.CUSTOM_TRIGGER, "nearby"))
        // The action waits out its own interval; an action without rules is never posted.
        assertFalse(fire(SummonClient.CUSTOM_TRIGGER, "nearby"))
        assertFalse(fire(SummonClient.CUSTOM_TRIGGER, "add_friend"))
        // A type's clock starts the first time it is seen.
        assertFalse(fire(8))
        // Backdates type 8's stored clock to 61 seconds ago, past its 60 000 ms interval, so the
        // next fire of type 8 passes.
        PrefsStore.putLong(app, SummonConfig.keyFor(8), System.currentTimeMillis() - 61_000L)
        assertTrue(fire(8))
        // A type that is not configured never fires.
        assertFalse(fire(4))
        // This is the third post so far, after "nearby" and type 8. With an interval of 0, only
        // the 24-hour limit of 3 can block the next fire of type 2.
        assertTrue(fire(2))
        // Three posted in 24 hours: the limit is reached.
        assertFalse(fire(2))
    }
}
