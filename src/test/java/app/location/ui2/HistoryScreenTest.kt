/*
 * Opens the history screen for a friend against the ServerRule backend. It checks that the screen
 * requests users/track once, then shows today's date and the no-stops text. The friend is passed
 * in a Bundle under infoKey, inside the bundleKey extra. The screen is read only after both the
 * call count and the loading flag have settled.
 */
package app.location.ui2

import testutil.leaveIdle
import testutil.texts
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.api.PermissionResult
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import trackerserver.ServerRule
import trackerserver.waitFor

@RunWith(RobolectricTestRunner::class)
class HistoryScreenTest {

    @get:Rule
    val backend = ServerRule()

    @After
    fun settle() = leaveIdle()

    // The request names the friend and the day under one blank field name, so the server finds no friend's track.
    @Test
    fun friendsHistoryAsksTheServerForTodaysTrackAndShowsNoStopsWithoutOne() {
        val friend = PermissionResult.ListItem("u1", "Mia", 1, null, 1, 0L, 3)
        val bundle = Bundle().apply { putParcelable(MainActivity.infoKey, friend) }
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra(MainActivity.bundleKey, bundle)
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val viewModel = ViewModelProvider(controller.get())[RouteViewModel::class.java]
        // Waiting on loading as well as the call count keeps the screen from being read between
        // the request and the handling of its answer.
        waitFor("the track request") { backend.server.calls("users/track") == 1 && !viewModel.loading.value }

        val activity = controller.get()
        val shown = activity.texts()
        val today = SimpleDateFormat("yyyy/MM/dd", Locale.US).format(Date())
        // The date is matched as a prefix, so the line may carry more text after it.
        assertTrue(shown.toString(), shown.any { it.startsWith(today) })
        // The no-stops text comes from resources, so the check follows the string resource rather
        // than fixed words.
        assertTrue(shown.toString(), shown.contains(activity.getString(R.string.e_)))
    }
}
