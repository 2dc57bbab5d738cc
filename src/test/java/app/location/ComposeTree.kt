package app.location

import android.app.Activity
import android.os.Looper
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Shadows.shadowOf

/** Reads and clicks what a Compose screen shows, through its semantics tree. */
object ComposeTree {
    private fun views(view: View): Sequence<View> =
        sequenceOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { views(g.getChildAt(it)) } } ?: emptySequence())

    private fun nodes(activity: Activity): List<Pair<SemanticsNode, SemanticsNode?>> {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        val out = ArrayList<Pair<SemanticsNode, SemanticsNode?>>()
        fun walk(node: SemanticsNode, parent: SemanticsNode?) {
            out.add(node to parent)
            node.children.forEach { walk(it, node) }
        }
        views(activity.window.decorView).filterIsInstance<ViewRootForTest>()
            .forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode, null) }
        return out
    }

    /** Runs what is still queued for the main thread, so Compose's shared dispatcher is left idle for the next test. */
    fun settle() {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    fun texts(activity: Activity): List<String> =
        nodes(activity).flatMap { (n, _) -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    fun click(activity: Activity, text: String) {
        val all = nodes(activity)
        var node: SemanticsNode? = all.first { (n, _) -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }.first
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = all.first { it.first === node }.second
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }
}
