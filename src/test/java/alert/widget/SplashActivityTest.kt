/*
 * Tests the splash screen's routing. runSplash builds it, runs the main looper just past
 * DURATION_MS, and checks that progress reached 100 and the activity finished. A first start goes
 * to ConsentActivity and a later one goes home with CLEAR_TOP. A notification shortcut opens home
 * with its feature above it, and the welcome links open WebPageActivity.
 */
package alert.widget

import android.content.Intent
import android.os.Looper
import app.alarm.AlarmNotifier
import app.areas.PoliceListActivity
import app.consent.ui.ConsentActivity
import app.home.MainActivity
import com.brivono.track.find.gps.ft.FunType
import app.webpage.WebPageActivity
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testutil.click
import testutil.leaveIdle
import testutil.texts
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @After
    fun idle() = leaveIdle()

    private fun runSplash(intent: Intent? = null): SplashActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        // The extra 100 ms lets the final timed step run after the whole duration has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.DURATION_MS + 100))
        assertEquals(100f, splash.progress.floatValue)
        assertTrue(splash.isFinishing)
        return splash
    }

    @Test
    fun firstStartHandsOnToTheConsentPageLaterStartsToHomeWithItsFeatureCards() {
        // The first run changes stored state, which is why the second runSplash in the same test
        // goes home instead.
        val first = shadowOf(runSplash()).nextStartedActivity
        assertEquals(ConsentActivity::class.java.name, first.component?.className)

        val next = shadowOf(runSplash()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        // Infix and binds tighter than !=, so this checks that the CLEAR_TOP bit is set.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)

        val home = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val texts = home.texts()
        listOf(
            "Nearby places", "Share security code", "Add family member",
            "Search by phone number", "Alert areas", "Track family"
        ).forEach { assertTrue("$it missing from $texts", it in texts) }
    }

    @Test
    fun aTrackingNotificationShortcutOpensItsFeatureOverHome() {
        // Uses up the first start, which goes to the consent page, so the shortcut run counts as a
        // later start.
        shadowOf(runSplash()).nextStartedActivity
        val app = RuntimeEnvironment.getApplication()
        // savedIntent is the intent the notification's PendingIntent wraps, so the splash gets
        // what a tap would deliver.
        val shortcut = shadowOf(AlarmNotifier.buildFunPendingIntent(app, FunType.ALARM_AREA)).savedIntent
        val splash = shadowOf(runSplash(shortcut))
        // generateSequence stops at the first null, so every started intent is drained. They
        // arrive newest first, and reversing gives the launch order: home, then the police list.
        val started = generateSequence { splash.nextStartedActivity }.map { it.component?.className }.toList()
        assertEquals(listOf(MainActivity::class.java.name, PoliceListActivity::class.java.name), started.reversed())
    }

    @Test
    fun welcomeLinksOpenThePrivacyPolicyAndTheTerms() {
        // No looper time is advanced, so the links are used while the splash is still running.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        splash.click("Privacy Policy")
        val policy = shadowOf(splash).nextStartedActivity
        assertEquals(WebPageActivity::class.java.name, policy.component?.className)

        splash.click("Terms of Use")
        val terms = shadowOf(splash).nextStartedActivity
        assertEquals(WebPageActivity::class.java.name, terms.component?.className)
    }
}
