package alert.widget

import android.content.Intent
import android.os.Looper
import app.home.MainActivity
import app.webpage.WebPageActivity
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testutil.click
import testutil.leaveIdle
import testutil.texts
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @After
    fun idle() = leaveIdle()

    @Test
    fun splashFillsItsBarThenHandsOnToHomeWithItsFeatureCards() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.DURATION_MS + 100))

        assertEquals(100f, splash.progress.floatValue)
        assertTrue(splash.isFinishing)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)

        val home = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val texts = home.texts()
        listOf(
            "Nearby places", "Share security code", "Add family member",
            "Search by phone number", "Alert areas", "Track family"
        ).forEach { assertTrue("$it missing from $texts", it in texts) }
    }

    @Test
    fun welcomeLinksOpenThePrivacyPolicyAndTheTerms() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        splash.click("Privacy Policy")
        val policy = shadowOf(splash).nextStartedActivity
        assertEquals(WebPageActivity::class.java.name, policy.component?.className)

        splash.click("Terms of Use")
        val terms = shadowOf(splash).nextStartedActivity
        assertEquals(WebPageActivity::class.java.name, terms.component?.className)
    }
}
