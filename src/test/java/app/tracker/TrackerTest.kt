/*
 * Checks that AnalyticsTracker hands events to Firebase Analytics, reading them back from
 * ShadowFirebaseAnalytics. The Config installs that shadow and instruments the Firebase analytics
 * package so the shadow applies. The tests cover how parameters are typed, default parameters, the
 * blocked-event filter, and the app start and stop events that follow activity lifecycles.
 */
package app.tracker

import android.app.Activity
import android.os.Looper
import androidx.core.os.bundleOf
import app.analytics.AnalyticsTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseAnalytics::class], instrumentedPackages = ["com.google.firebase.analytics"])
class TrackerTest {
    @Before
    fun clear() {
        // The shadow's record is static, so it is also emptied before each test.
        ShadowFirebaseAnalytics.events.clear()
    }

    @Test
    fun trackedEventReachesFirebaseAnalytics() {
        AnalyticsTracker.getInstance().trackEvent("se_test", mapOf("count" to 3, "ratio" to 0.5, "name" to "x"))

        val (name, params) = ShadowFirebaseAnalytics.events.single()
        assertEquals("se_test", name)
        // The Int 3 is read back as a Long, which shows the tracker stores whole numbers in the
        // Bundle as longs.
        assertEquals(3L, params!!.getLong("count"))
        assertEquals(0.5, params.getDouble("ratio"), 0.0)
        assertEquals("x", params.getString("name"))

        AnalyticsTracker.getInstance().updateDefaultParams(bundleOf("vpn" to "on"))
        assertEquals("on", ShadowFirebaseAnalytics.defaultParams!!.getString("vpn"))
    }

    @Test
    fun blockedEventIsDropped() {
        val tracker = AnalyticsTracker.getInstance()
        tracker.blockedEvents = linkedSetOf("se_blocked")
        // try/finally puts blockedEvents back to null even if a call throws, because the tracker
        // is a shared singleton.
        try {
            tracker.trackEvent("se_blocked", null)
            tracker.trackEvent("se_allowed", null)
        } finally {
            tracker.blockedEvents = null
        }
        assertEquals(listOf("se_allowed"), ShadowFirebaseAnalytics.names())
    }

    @Test
    fun appStartAndStopEventsFollowTheActivities() {
        // Keeps only the start, stop and launch events and ignores anything else the lifecycle
        // logs.
        fun appEvents() = ShadowFirebaseAnalytics.names().filter { it.startsWith("event_app") || it == "event_launch" }
        val looper = shadowOf(Looper.getMainLooper())
        val first = Robolectric.buildActivity(Activity::class.java).setup()
        assertEquals(listOf("event_app_start", "event_launch"), appEvents())

        // Moving to a second activity within 700 ms is not leaving the app.
        first.pause()
        val second = Robolectric.buildActivity(Activity::class.java).setup()
        first.stop()
        // The second activity started before the first one stopped, and a full second passes, yet
        // nothing is added; the count stays at the two from the first start.
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals(2, appEvents().size)

        second.pause().stop()
        assertFalse(appEvents().contains("event_app_stop"))
        // With no activity left, event_app_stop is logged only after 700 ms of idle time, not at
        // the stop itself.
        looper.idleFor(Duration.ofMillis(700))
        assertEquals("event_app_stop", appEvents().last())

        Robolectric.buildActivity(Activity::class.java).setup()
        // A new activity after the stop counts as a fresh start and logs the same pair again.
        assertEquals(listOf("event_app_start", "event_launch"), appEvents().takeLast(2))
    }
}
