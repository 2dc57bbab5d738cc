package app.location.ui2

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import android.view.ViewGroup
import com.brivono.track.find.gps.api.PermissionResult
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HistoryScreenTest {

    private fun texts(view: View): List<String> {
        val root = generateSequence(listOf(view)) { level -> level.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) } } ?: emptyList() } }
            .takeWhile { it.isNotEmpty() }.flatten().first { it is ViewRootForTest } as ViewRootForTest
        val out = ArrayList<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { out.add(it.text) }
            node.children.forEach { walk(it) }
        }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    @Test
    fun friendsHistoryOpensOnTodayAndShowsNoStopsWithoutATrack() {
        val friend = PermissionResult.ListItem("u1", "Mia", 1, null, 1, 0L, 3)
        val bundle = Bundle().apply { putParcelable(MainActivity.infoKey, friend) }
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra(MainActivity.bundleKey, bundle)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val shown = texts(activity.window.decorView)
        val today = java.text.SimpleDateFormat("yyyy/MM/dd", java.util.Locale.US).format(java.util.Date())
        assertTrue(shown.toString(), shown.any { it.startsWith(today) })
        assertTrue(shown.toString(), shown.contains(activity.getString(com.brivono.track.find.gps.R.string.e_)))
    }
}
