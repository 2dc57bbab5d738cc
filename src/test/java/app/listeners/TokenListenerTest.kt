/*
 * Checks how TokenListener, when a push-token task completes, has PushTokenManager derive topic
 * names from the default locale and time zone. The manager stores those topics in PushTopicStore
 * and reports a user event through the shadowed Firebase Analytics. Recorded analytics events are
 * cleared before each test so counts start at zero. The JVM default locale is changed inside the
 * tests and restored afterwards so other tests see the original.
 */
package app.listeners

import androidx.test.core.app.ApplicationProvider
import app.compose.align.PushTokenManager
import app.compose.align.PushTopicStore
import app.context.MainApplication
import app.tracker.ShadowFirebaseAnalytics
import com.google.android.gms.tasks.Tasks
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Locale
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseAnalytics::class], instrumentedPackages = ["com.google.firebase.analytics"])
class TokenListenerTest {
    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val defaultLocale = Locale.getDefault()

    @Before
    fun clear() {
        ShadowFirebaseAnalytics.events.clear()
    }

    @After
    fun restoreLocale() {
        Locale.setDefault(defaultLocale)
    }

    /**
     * Reads a stored topic, returning an empty string when the key is unset.
     */
    private fun topic(key: String) = PushTopicStore.prefs.getString(app, key, "")

    @Test
    fun topicsFollowTheDeviceAndChangedOnesAreDropped() {
        val manager = PushTokenManager(app)
        Locale.setDefault(Locale.US)
        TokenListener(manager, 1).onComplete(Tasks.forResult("token"))
        assertEquals("region_us", topic("region"))
        assertEquals("lang_en", topic("language"))
        assertEquals("locale_id_en_us", topic("locale"))
        assertEquals(TimeZone.getDefault().id, topic("timezone"))
        assertEquals(1, ShadowFirebaseAnalytics.names().count { it == "se_track_push_user" })
        assertTrue(manager.tokenReady)
        // A successful token leaves no token waiting in pendingTokens.
        assertTrue(manager.pendingTokens.isEmpty())

        Locale.setDefault(Locale.FRANCE)
        // A failed token task still re-derives the topics, now from the French locale.
        TokenListener(manager, 1).onComplete(Tasks.forException(Exception("no token")))
        assertEquals("region_fr", topic("region"))
        assertEquals("locale_id_fr_fr", topic("locale"))
        // The earlier topics wait in the store until their unsubscribe succeeds.
        val dropped = PushTopicStore.getUnsubscribedTopics(app)
        assertTrue(dropped.containsAll(listOf("region_us", "lang_en", "locale_id_en_us", "license_pro")))
        // The user info goes out once.
        assertEquals(1, ShadowFirebaseAnalytics.names().count { it == "se_track_push_user" })
    }

    @Test
    fun localeTopicNamesTheLanguageOnlyWhenSupported() {
        val manager = PushTokenManager(app)
        Locale.setDefault(Locale("pt", "BR"))
        // Portugal-Brazil gives a lower-case language_country topic, Dutch falls back to misc, and
        // Taiwan Chinese keeps the country upper case, so each topic is chosen per locale rather
        // than copied from one format.
        assertEquals("pt_br", manager.buildLocaleTopic())
        Locale.setDefault(Locale("nl", "NL"))
        assertEquals("misc", manager.buildLocaleTopic())
        Locale.setDefault(Locale.TAIWAN)
        assertEquals("zh_TW", manager.buildLocaleTopic())
    }
}
