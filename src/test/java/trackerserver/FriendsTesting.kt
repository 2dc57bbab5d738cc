package trackerserver

import android.app.Activity
import android.app.Dialog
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
import androidx.compose.ui.text.AnnotatedString
import com.brivono.track.find.gps.api.ApiRequests
import org.junit.Assert.fail
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Runs the stand-in tracker server on loopback for one test and points the app's REST client at it. */
class ServerRule : ExternalResource() {
    lateinit var server: TrackerServer

    override fun before() {
        server = TrackerServer().start()
        System.setProperty(ApiRequests.BASE_URL_PROPERTY, server.baseUrl)
    }

    override fun after() {
        System.clearProperty(ApiRequests.BASE_URL_PROPERTY)
        server.stop()
    }
}

/** Runs the main looper until [done] holds; the app's network calls run on other threads meanwhile. */
fun waitFor(what: String, timeoutMs: Long = 15_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
        Thread.sleep(20)
    }
}

private fun View.composeRoot(): ViewRootForTest? = when {
    this is ViewRootForTest -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).composeRoot() }
    else -> null
}

/** The Compose content of the activity, or of the dialog shown last when [inDialog]. */
fun Activity.root(inDialog: Boolean = false): ViewRootForTest {
    shadowOf(Looper.getMainLooper()).idle()
    val view = if (inDialog) (ShadowDialog.getLatestDialog() as Dialog).window!!.decorView else window.decorView
    return view.composeRoot() ?: error("no Compose content")
}

fun ViewRootForTest.nodes(): List<SemanticsNode> = semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)

fun SemanticsNode.text(): String = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }.orEmpty()

fun ViewRootForTest.texts(): List<String> = nodes().map { it.text() }.filter { it.isNotEmpty() }

fun ViewRootForTest.node(text: String): SemanticsNode =
    nodes().firstOrNull { it.text() == text } ?: error("no node '$text' in ${texts()}")

/** Clicks the node (or the clickable that holds it); where only a pointer handler listens, taps its middle as a finger would. */
fun ViewRootForTest.tap(node: SemanticsNode) {
    val click = generateSequence(node) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config }
    if (click != null) {
        click.config[SemanticsActions.OnClick].action!!()
    } else {
        val at = node.boundsInRoot.center
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, at.x, at.y, 0))
    }
    shadowOf(Looper.getMainLooper()).idle()
}

fun ViewRootForTest.tap(text: String) = tap(node(text))

/** Types into the text field (the first one unless [index] says). */
fun ViewRootForTest.type(value: String, index: Int = 0) {
    val field = nodes().filter { SemanticsActions.SetText in it.config }[index]
    field.config[SemanticsActions.SetText].action!!(AnnotatedString(value))
    shadowOf(Looper.getMainLooper()).idle()
}
