/*
 * Opens the help screen MainActivity2 and checks its menu of two articles. Each article is opened
 * by tapping its title, and the back dispatcher returns to the menu between them. The visible
 * texts are read at every step.
 */
package app.ui

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testutil.click
import testutil.leaveIdle
import testutil.texts

@RunWith(RobolectricTestRunner::class)
class MainActivity2Test {
    @After
    fun idle() = leaveIdle()

    @Test
    fun showsTheMenuAndEachOfItsTwoArticles() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val activity = Robolectric.buildActivity(MainActivity2::class.java, Intent(app, MainActivity2::class.java)).setup().get()
        val menu = listOf("Help", "How to share my location", "How to add a family member")
        assertTrue(activity.texts().containsAll(menu))

        activity.click("How to share my location")
        assertTrue(activity.texts().containsAll(listOf("Share my location", "Step 1: On the home screen, tap Share security code.")))

        // Back must return to the menu inside this same activity, since the menu texts are read
        // from it again.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.texts().containsAll(menu))

        activity.click("How to add a family member")
        assertTrue(activity.texts().containsAll(listOf("Add a family member", "Step 1: Ask your family member for their security code.")))
    }
}
