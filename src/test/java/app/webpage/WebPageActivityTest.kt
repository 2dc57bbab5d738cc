/*
 * Checks that WebPageActivity.start launches WebPageActivity. The page, built from that intent,
 * must show the title it was given. It must also hold exactly one WebView, found by walking the
 * whole view tree from the window's decor view.
 */
package app.webpage

import android.app.Activity
import android.webkit.WebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testutil.leaveIdle
import testutil.texts

@RunWith(RobolectricTestRunner::class)
class WebPageActivityTest {
    @After
    fun idle() = leaveIdle()

    @Test
    fun startOpensThePageWithItsTitleAndAWebView() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        WebPageActivity.start(caller, "Privacy Policy", "https://example.com/privacy")
        val intent = shadowOf(caller).nextStartedActivity
        assertEquals(WebPageActivity::class.java.name, intent.component!!.className)

        val activity = Robolectric.buildActivity(WebPageActivity::class.java, intent).setup().get()
        assertTrue(activity.texts().contains("Privacy Policy"))
        val webViews = mutableListOf<WebView>()
        // A depth-first walk that collects the view if it is a WebView and recurses into every
        // child of a ViewGroup, so nested WebViews are counted too.
        fun walk(v: android.view.View) {
            if (v is WebView) webViews.add(v)
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        assertEquals(1, webViews.size)
    }
}
