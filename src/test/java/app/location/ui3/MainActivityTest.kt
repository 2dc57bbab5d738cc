/*
 * Opens the single-friend alerts screen with an Alert passed in its intent. It checks that the
 * view model takes that alert's nickname and user id, and that a tap on the header finishes the
 * activity.
 */
package app.location.ui3

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.brivono.track.find.gps.database.Alert
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testutil.leaveIdle
import org.robolectric.shadows.ShadowLooper

// Not composed: the paged list's hidden query fails on Room's IO thread (see InstallDateActivityTest).
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @After
    fun settle() = leaveIdle()

    @Test
    fun oneFriendsAlertsAreThoseOfTheAlertsUserAndBackCloses() {
        val alert = Alert(userId = "u7", nickName = "Mia", alertAreaTitle = "School")
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra(MainActivity.extraKey, alert)
        // Stops at resume instead of calling setup, in line with the note above the class.
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).create().start().resume().get()

        assertEquals("Mia", activity.viewModel.nickNameLive.value)
        assertEquals("u7", activity.viewModel.userId)

        // The main looper is idled so anything the click posts has run before isFinishing is read.
        activity.viewModel.onHeaderClick()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
    }
}
