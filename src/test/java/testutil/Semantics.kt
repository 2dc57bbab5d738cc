/*
 * Helpers that drive Compose screens under Robolectric through their semantics trees instead of
 * their views. semanticsNodes finds every Compose root view under a window, forces measure and
 * layout, and flattens the unmerged semantics trees. The text, click, tap and type helpers pick
 * nodes from that list and act on them, either by invoking a semantics action directly or, for
 * tap, by dispatching touch events at the node's centre. Each action ends with settle() so state
 * changes are applied and recomposed, and nodes are looked up again afterwards rather than reused.
 */
package testutil

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Leaves the main thread idle after a test, so Compose's shared dispatcher does not stall the next one. */
fun leaveIdle() {
    // The short sleep lets work on other threads post back before the main looper runs through 100
    // ms of its clock.
    Thread.sleep(50)
    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
}

/** Turns the device's animations off, so an endless Compose animation does not keep the main looper busy. */
fun animationsOff() {
    val resolver = ApplicationProvider.getApplicationContext<Context>().contentResolver
    Settings.Global.putFloat(resolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
}

/** Runs the main looper through a few frames, so state changes are recomposed. */
fun settle() = repeat(4) {
    // Sending apply notifications publishes snapshot writes made outside composition, so the
    // looper pass that follows can recompose them.
    Snapshot.sendApplyNotifications()
    ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
}

/**
 * The search stops at the first ViewRootForTest on each branch and does not look inside it.
 */
private fun roots(v: View): List<ViewRootForTest> = when {
    v is ViewRootForTest -> listOf(v)
    v is ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
    else -> emptyList()
}

/** The semantics nodes of the Compose content under [view] (an activity's or a dialog's window). */
@OptIn(ExperimentalComposeUiApi::class)
fun semanticsNodes(view: View): List<SemanticsNode> {
    settle()
    // Robolectric draws nothing, so layout that Compose defers to drawing is run here.
    roots(view).forEach { it.measureAndLayoutForTest() }
    settle()
    // Pre-order walk, so parents come before their children and siblings keep their order.
    fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
    // Unmerged trees keep each node separate, so a text inside a button is its own node.
    return roots(view).flatMap { it.semanticsOwner.unmergedRootSemanticsNode.all() }
}

fun Activity.semanticsNodes(): List<SemanticsNode> = semanticsNodes(window.decorView)

/** What the latest dialog shows. */
fun dialogNodes(): List<SemanticsNode> = semanticsNodes(ShadowDialog.getLatestDialog().window!!.decorView)

/**
 * Several Text entries are joined with ", "; a node with neither text nor editable text gives
 * null.
 */
fun SemanticsNode.text(): String? = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }
    ?: config.getOrNull(SemanticsProperties.EditableText)?.text

fun Activity.texts(): List<String> = semanticsNodes().mapNotNull { it.text() }

fun List<SemanticsNode>.texts(): List<String> = mapNotNull { it.text() }

fun Activity.click(text: String) = semanticsNodes().click(text)

/** Clicks the clickable node that holds [text] (or an ancestor of it). */
fun List<SemanticsNode>.click(text: String) {
    // first throws if no node has exactly this text.
    val node = first { it.text() == text }
    var target: SemanticsNode? = node
    // Climbs from the text's node to the nearest node with an OnClick action; if none is found,
    // target is null and the !! below fails.
    while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
    target!!.config[SemanticsActions.OnClick].action!!.invoke()
    settle()
}

/** Clicks the first clickable node after the one that holds [text] (a switch beside its label). */
fun Activity.clickBeside(text: String) {
    val node = semanticsNodes().first { it.text() == text }
    val siblings = node.parent!!.children
    // indexOfFirst finds the node among its siblings, and dropping one past that index leaves only
    // the nodes after it.
    val sibling = siblings.drop(siblings.indexOfFirst { it.id == node.id } + 1)
        .first { it.config.getOrNull(SemanticsActions.OnClick) != null }
    sibling.config[SemanticsActions.OnClick].action!!.invoke()
    settle()
}

/** Taps the centre of the node that shows [text] with touch events, for pointer-input click handlers. */
fun Activity.tap(text: String) = tap(window.decorView, semanticsNodes().first { it.text() == text })

/** Taps the centre of the node described as [description]. */
fun Activity.tapDescription(description: String) = tap(
    window.decorView,
    semanticsNodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true },
)

fun tap(window: View, node: SemanticsNode) {
    // The top of the node's semantics tree identifies which Compose root it belongs to.
    val top = generateSequence(node) { it.parent }.last()
    // The root whose root semantics node has that same layout info, compared by identity, receives
    // the events, since a window can hold several roots.
    val root = roots(window).first { it.semanticsOwner.unmergedRootSemanticsNode.layoutInfo === top.layoutInfo }
    // boundsInRoot is in the root view's coordinates, matching the view the events are sent to.
    val center = node.boundsInRoot.center
    val down = SystemClock.uptimeMillis()
    // Down and up share one down time and are 50 ms apart; each is settled, so the handler has
    // processed the down before the up arrives.
    for ((action, time) in listOf(MotionEvent.ACTION_DOWN to down, MotionEvent.ACTION_UP to down + 50)) {
        val event = MotionEvent.obtain(down, time, action, center.x, center.y, 0)
        root.view.dispatchTouchEvent(event)
        // obtain takes the event from a pool, so it is recycled after dispatch.
        event.recycle()
        settle()
    }
}

/** Types [value] into the text field that now shows [current] and runs its keyboard action. */
fun Activity.type(current: String, value: String, submit: Boolean = false) {
    // The field is found by what it shows now, so current must match its text exactly.
    val node = semanticsNodes().first { it.config.getOrNull(SemanticsProperties.EditableText)?.text == current }
    node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
    settle()
    if (submit) {
        // After setText and settle the node is found again by id, so the action is taken from the
        // node as it is after the change.
        semanticsNodes().first { it.id == node.id }.config[SemanticsActions.OnImeAction].action!!.invoke()
        settle()
    }
}

/** Types [value] into the [index]th text field of the screen. */
fun Activity.typeInto(index: Int, value: String) {
    // Fields are the nodes with a SetText action, counted in tree order; an index past the last
    // throws.
    val fields = semanticsNodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }
    fields[index].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
    settle()
}
