package app.compose

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.Shadows.shadowOf

// Reads and drives what Compose shows in an activity, through the semantics tree (test helper).
object SemanticsReader {
    fun idle() {
        androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
    }

    fun nodes(activity: Activity): List<SemanticsNode> {
        idle()
        val roots = mutableListOf<ViewRootForTest>()
        fun walk(view: View) {
            if (view is ViewRootForTest) roots.add(view)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        val all = mutableListOf<SemanticsNode>()
        fun collect(node: SemanticsNode) {
            all.add(node)
            node.children.forEach { collect(it) }
        }
        roots.forEach { collect(it.semanticsOwner.unmergedRootSemanticsNode) }
        return all
    }

    fun texts(activity: Activity): List<String> = nodes(activity).flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)
    }

    fun clickText(activity: Activity, text: String) {
        val node = nodes(activity).first {
            it.config.getOrNull(SemanticsActions.SetText) == null &&
                it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text }
        }
        var clickable: SemanticsNode? = node
        while (clickable != null && clickable.config.getOrNull(SemanticsActions.OnClick) == null) clickable = clickable.parent
        clickable!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    fun typeInto(activity: Activity, index: Int, text: String) {
        val fields = nodes(activity).filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        fields[index].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }
}
