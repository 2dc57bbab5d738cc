package ads.nativead

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import app.home.MainActivity as HomePage
import com.brivono.track.find.gps.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FirstRunPagesTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @After
    fun settle() = ScreenDriver.settle()

    @Test
    fun guidePagesAdvanceToTheEndThenTheWelcomePageContinuesToHome() {
        val guide = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        val next = app.getString(R.string.fu)
        assertTrue(ScreenDriver.texts(guide).contains(app.getString(R.string.gi)))
        ScreenDriver.tapText(guide, next)
        assertTrue(ScreenDriver.texts(guide).contains(app.getString(R.string.gj)))
        ScreenDriver.tapText(guide, next)
        assertTrue(ScreenDriver.texts(guide).contains(app.getString(R.string.gk)))
        ScreenDriver.tapText(guide, next)
        assertTrue(guide.isFinishing)
        val welcomeIntent = shadowOf(guide).nextStartedActivity
        assertEquals(MainActivity::class.java.name, welcomeIntent.component!!.className)

        val welcome = Robolectric.buildActivity(MainActivity::class.java, welcomeIntent).setup().get()
        ScreenDriver.tapText(welcome, app.getString(R.string.qt))
        assertEquals(HomePage::class.java.name, shadowOf(welcome).nextStartedActivity.component!!.className)
    }

    @Test
    fun offlineTheLastGuidePageStillContinues() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setDefaultNetworkActive(false)
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val guide = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        repeat(3) { ScreenDriver.tapText(guide, app.getString(R.string.fu)) }
        assertEquals(MainActivity::class.java.name, shadowOf(guide).nextStartedActivity.component!!.className)
    }
}
