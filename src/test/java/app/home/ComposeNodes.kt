package app.home

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Reads and taps what Compose shows in an activity's window or in the latest dialog. */
object ComposeNodes {

    fun roots(view: View): List<ViewRootForTest> = when {
        view is ViewRootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun nodes(view: View): List<Pair<ViewRootForTest, SemanticsNode>> {
        shadowOf(Looper.getMainLooper()).idle()
        return roots(view).flatMap { root ->
            root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).map { root to it }
        }
    }

    fun dialogView(): View? {
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
    }

    fun texts(view: View): List<String> = nodes(view).flatMap { (_, node) ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    }

    private fun find(view: View, text: String) = nodes(view).first { (_, node) ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
    }

    /** Runs the click action of the text's node or of its nearest clickable ancestor. */
    fun click(view: View, text: String) {
        var node: SemanticsNode? = find(view, text).second
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        checkNotNull(node) { "nothing clickable holds $text" }.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the centre of the text's node with touch events, for pointer-input click handlers. */
    fun tap(view: View, text: String) = tapNode(find(view, text))

    fun tapNode(target: Pair<ViewRootForTest, SemanticsNode>) {
        val (root, node) = target
        val center = node.boundsInRoot.center
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time, action, center.x, center.y, 0)
            root.view.dispatchTouchEvent(event)
            event.recycle()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
