package app.home

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import androidx.lifecycle.ViewModelProvider
import app.detail.AddFriendActivity
import app.settings.AboutActivity
import app.settings.NotificationToolbarActivity
import app.webpage.WebPageActivity
import language.LanguageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainActivityTest {
    private val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val root = home.window.decorView
    private val vm = ViewModelProvider(home)[HomeViewModel::class.java]

    private fun openMenu() {
        val title = ComposeNodes.nodes(root).first { (_, n) -> n.config.toString().contains("Home") }.second
        val x = root.width - 40f * home.resources.displayMetrics.density
        val y = title.boundsInRoot.center.y
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            ComposeNodes.roots(root).first().view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun started() = shadowOf(home).nextStartedActivity

    @Test
    fun aFeatureCardOpensItsScreen() {
        ComposeNodes.click(root, "Add family member")
        assertEquals(AddFriendActivity::class.java.name, started().component?.className)
        ComposeNodes.click(root, "Track family")
        assertEquals(HomeActivity::class.java.name, started().component?.className)
    }

    @Test
    fun offlineACardStillOpensItsScreenWithoutTheAd() {
        val connectivity = home.getSystemService(ConnectivityManager::class.java)
        @Suppress("DEPRECATION")
        shadowOf(connectivity).setActiveNetworkInfo(null)
        ComposeNodes.click(root, "Search by phone number")
        assertEquals(app.ui.country.MainActivity::class.java.name, started().component?.className)
    }

    @Test
    fun settingsMenuListsItsItemsAndEachOpensWhatItNames() {
        openMenu()
        val texts = ComposeNodes.texts(root)
        listOf("Rate us", "Share app", "Language", "Show notification", "Privacy Policy", "About")
            .forEach { assertTrue("$it missing from $texts", it in texts) }
        assertFalse("Privacy" in texts)
        home.onBackPressedDispatcher.onBackPressed()
        assertFalse(vm.isLoading.value)

        mapOf(
            "Language" to LanguageActivity::class.java,
            "Show notification" to NotificationToolbarActivity::class.java,
            "Privacy Policy" to WebPageActivity::class.java,
            "About" to AboutActivity::class.java,
        ).forEach { (title, screen) ->
            openMenu()
            ComposeNodes.click(root, title)
            assertEquals(screen.name, started().component?.className)
        }

        openMenu()
        ComposeNodes.click(root, "Share app")
        val chooser = started()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(home.packageName))
    }

    @Test
    fun rateUsShowsTheRatingPopup() {
        openMenu()
        ComposeNodes.click(root, "Rate us")
        assertTrue(vm.ratingData.value)
        assertFalse(vm.isLoading.value)
    }

    @Test
    fun backShowsTheExitDialogWhoseChoicesCancelOrExit() {
        home.onBackPressedDispatcher.onBackPressed()
        var dialog = ComposeNodes.dialogView()!!
        assertTrue("Exit the app?" in ComposeNodes.texts(dialog))
        ComposeNodes.tap(dialog, "Cancel")
        assertFalse(vm.exitDialogState.value)
        assertFalse(home.isFinishing)

        home.onBackPressedDispatcher.onBackPressed()
        dialog = ComposeNodes.dialogView()!!
        ComposeNodes.click(dialog, "Exit")
        assertTrue(home.isFinishing)
    }

    @Test
    fun notificationPromptOpensTheSystemNotificationSettings() {
        vm.permissionState.value = true
        val dialog = ComposeNodes.dialogView()!!
        assertTrue("Get notified when your family arrives at or leaves a place." in ComposeNodes.texts(dialog))
        ComposeNodes.click(dialog, "Turn on")
        val settings = started()
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        assertEquals(home.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }
}
