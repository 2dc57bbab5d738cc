/*
 * Robolectric tests of the first-run flow. MainActivity2 shows three guide pages advanced by the
 * R.string.fu button. The third tap finishes it and starts this package's MainActivity, whose
 * R.string.qt button starts the home screen. A second test checks that the same three taps still
 * reach MainActivity with no network.
 */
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
import testutil.leaveIdle
import testutil.tap
import testutil.texts

@RunWith(RobolectricTestRunner::class)
class FirstRunPagesTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() = leaveIdle()

    @Test
    fun guidePagesAdvanceToTheEndThenTheWelcomePageContinuesToHome() {
        // setup() takes the activity through create, start and resume, so its first page is
        // already on screen.
        val guide = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        val next = app.getString(R.string.fu)
        assertTrue(guide.texts().contains(app.getString(R.string.gi)))
        guide.tap(next)
        assertTrue(guide.texts().contains(app.getString(R.string.gj)))
        guide.tap(next)
        assertTrue(guide.texts().contains(app.getString(R.string.gk)))
        guide.tap(next)
        assertTrue(guide.isFinishing)
        // nextStartedActivity takes the intent off the shadow's record, so each started intent is
        // read only once.
        val welcomeIntent = shadowOf(guide).nextStartedActivity
        assertEquals(MainActivity::class.java.name, welcomeIntent.component!!.className)

        // Built from the exact intent the guide sent, so any extras it carried reach the welcome
        // page.
        val welcome = Robolectric.buildActivity(MainActivity::class.java, welcomeIntent).setup().get()
        welcome.tap(app.getString(R.string.qt))
        // HomePage is the import alias of app.home.MainActivity, which is not this package's
        // MainActivity.
        assertEquals(HomePage::class.java.name, shadowOf(welcome).nextStartedActivity.component!!.className)
    }

    @Test
    fun offlineTheLastGuidePageStillContinues() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Both the default network and the active network info are cleared, so the guide has no
        // connection.
        shadowOf(connectivity).setDefaultNetworkActive(false)
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val guide = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        repeat(3) { guide.tap(app.getString(R.string.fu)) }
        assertEquals(MainActivity::class.java.name, shadowOf(guide).nextStartedActivity.component!!.className)
    }
}
