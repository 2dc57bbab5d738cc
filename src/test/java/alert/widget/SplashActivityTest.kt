package alert.widget

import android.app.Application
import android.content.Intent
import android.os.Looper
import app.home.ComposeNodes
import app.home.MainActivity
import app.webpage.WebPageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SplashActivityTest {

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
        val texts = ComposeNodes.texts(home.window.decorView)
        listOf(
            "Nearby places", "Share security code", "Add family member",
            "Search by phone number", "Alert areas", "Track family"
        ).forEach { assertTrue("$it missing from $texts", it in texts) }
    }

    @Test
    fun welcomeLinksOpenThePrivacyPolicyAndTheTerms() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val root = splash.window.decorView

        ComposeNodes.click(root, "Privacy Policy")
        val policy = shadowOf(splash).nextStartedActivity
        assertEquals(WebPageActivity::class.java.name, policy.component?.className)
        assertTrue(policy.extras!!.keySet().map { policy.extras!!.get(it) }.contains("https://example.com/privacy"))

        ComposeNodes.click(root, "Terms of Use")
        val terms = shadowOf(splash).nextStartedActivity
        assertTrue(terms.extras!!.keySet().map { terms.extras!!.get(it) }.contains("https://example.com/terms"))
    }
}
