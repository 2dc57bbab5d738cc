package ads.nativead

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// Reads what a Compose screen shows and taps it with real touch events (test helper).
@OptIn(ExperimentalComposeUiApi::class)
object ScreenDriver {
    fun idle() {
        repeat(3) {
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Leaves the main thread idle, so Compose's shared dispatcher does not stall the next test. */
    fun settle() {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun root(activity: Activity): ViewRootForTest {
        fun find(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(activity.window.decorView)!!
    }

    private fun nodes(activity: Activity): List<SemanticsNode> {
        idle()
        // Robolectric draws nothing, so layout changes that Compose defers to drawing are run here.
        root(activity).measureAndLayoutForTest()
        idle()
        val all = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            all.add(node)
            node.children.forEach(::walk)
        }
        walk(root(activity).semanticsOwner.unmergedRootSemanticsNode)
        return all
    }

    fun texts(activity: Activity): List<String> =
        nodes(activity).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Taps the centre of the first node showing [text]. */
    fun tapText(activity: Activity, text: String) =
        tap(activity, nodes(activity).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } })

    /** Taps the centre of the first node described as [description]. */
    fun tapDescription(activity: Activity, description: String) =
        tap(activity, nodes(activity).first { n -> n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true })

    private fun tap(activity: Activity, node: SemanticsNode) {
        val view = root(activity).view
        val center = node.boundsInRoot.center
        val down = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, center.x, center.y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, center.x, center.y, 0))
        idle()
    }
}
