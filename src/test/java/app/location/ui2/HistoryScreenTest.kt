package app.location.ui2

import testutil.leaveIdle
import testutil.texts
import android.content.Intent
import android.os.Bundle
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.api.PermissionResult
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HistoryScreenTest {

    @After
    fun settle() = leaveIdle()

    @Test
    fun friendsHistoryOpensOnTodayAndShowsNoStopsWithoutATrack() {
        val friend = PermissionResult.ListItem("u1", "Mia", 1, null, 1, 0L, 3)
        val bundle = Bundle().apply { putParcelable(MainActivity.infoKey, friend) }
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra(MainActivity.bundleKey, bundle)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

        val shown = activity.texts()
        val today = SimpleDateFormat("yyyy/MM/dd", Locale.US).format(Date())
        assertTrue(shown.toString(), shown.any { it.startsWith(today) })
        assertTrue(shown.toString(), shown.contains(activity.getString(R.string.e_)))
    }
}
