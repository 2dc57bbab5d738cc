package testutil

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Leaves the main thread idle after a test, so Compose's shared dispatcher does not stall the next one. */
fun leaveIdle() {
    Thread.sleep(50)
    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
}

/** Runs the main looper through a few frames, so state changes are recomposed. */
fun settle() = repeat(4) { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS) }

/** The semantics nodes of the Compose content under [view] (an activity's or a dialog's window). */
fun semanticsNodes(view: View): List<SemanticsNode> {
    settle()
    fun roots(v: View): List<ViewRootForTest> = when {
        v is ViewRootForTest -> listOf(v)
        v is ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
        else -> emptyList()
    }
    fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
    return roots(view).flatMap { it.semanticsOwner.unmergedRootSemanticsNode.all() }
}

fun Activity.semanticsNodes(): List<SemanticsNode> = semanticsNodes(window.decorView)

/** What the latest dialog shows. */
fun dialogNodes(): List<SemanticsNode> = semanticsNodes(ShadowDialog.getLatestDialog().window!!.decorView)

fun SemanticsNode.text(): String? = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }
    ?: config.getOrNull(SemanticsProperties.EditableText)?.text

fun Activity.texts(): List<String> = semanticsNodes().mapNotNull { it.text() }

fun List<SemanticsNode>.texts(): List<String> = mapNotNull { it.text() }

fun Activity.click(text: String) = semanticsNodes().click(text)

/** Clicks the clickable node that holds [text] (or an ancestor of it). */
fun List<SemanticsNode>.click(text: String) {
    val node = first { it.text() == text }
    var target: SemanticsNode? = node
    while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
    target!!.config[SemanticsActions.OnClick].action!!.invoke()
    settle()
}

/** Clicks the first clickable node after the one that holds [text] (a switch beside its label). */
fun Activity.clickBeside(text: String) {
    val node = semanticsNodes().first { it.text() == text }
    val siblings = node.parent!!.children
    val sibling = siblings.drop(siblings.indexOfFirst { it.id == node.id } + 1)
        .first { it.config.getOrNull(SemanticsActions.OnClick) != null }
    sibling.config[SemanticsActions.OnClick].action!!.invoke()
    settle()
}

/** Types [value] into the text field that now shows [current] and runs its keyboard action. */
fun Activity.type(current: String, value: String, submit: Boolean = false) {
    val node = semanticsNodes().first { it.config.getOrNull(SemanticsProperties.EditableText)?.text == current }
    node.config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString(value))
    settle()
    if (submit) {
        semanticsNodes().first { it.id == node.id }.config[SemanticsActions.OnImeAction].action!!.invoke()
        settle()
    }
}
