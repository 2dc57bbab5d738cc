/*
 * Drives the Compose home screen of MainActivity under Robolectric. It covers the feature cards,
 * the settings menu, the rating and exit dialogs, the notification prompt and native-ad loading.
 * Each test gets a fresh activity from the field initialisers and reads its dialog flags through
 * the activity's HomeViewModel. Outcomes are checked through the shadow's next started activity.
 * Taps go through helpers that find semantics nodes by text, and settle() is called after each
 * input before the screen is read again.
 */
package app.home

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.lifecycle.ViewModelProvider
import app.detail.AddFriendActivity
import app.settings.AboutActivity
import app.settings.NotificationToolbarActivity
import app.webpage.WebPageActivity
import com.brivono.track.find.gps.ads.ContentCallback
import com.brivono.track.find.gps.config.ConfigStrings
import com.ellaria.tune.ads.AdEvent
import com.ellaria.tune.ads.AdsManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import language.LanguageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testutil.click
import testutil.dialogNodes
import testutil.leaveIdle
import testutil.semanticsNodes
import testutil.settle
import testutil.tap
import testutil.text
import testutil.texts

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @After
    fun idle() = leaveIdle()

    /**
     * JUnit creates a new instance for each test method, so every test starts on its own freshly
     * set-up activity.
     */
    private val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val root = home.window.decorView
    /**
     * The activity is the ViewModelProvider owner, so this is the same HomeViewModel instance the
     * screen uses.
     */
    private val vm = ViewModelProvider(home)[HomeViewModel::class.java]

    /**
     * Depth-first search for the first view implementing ViewRootForTest, the Compose host that
     * can take raw touch events; returns null when none is found.
     */
    private fun composeRoot(v: View): View? = v.takeIf { it is ViewRootForTest }
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeRoot(g.getChildAt(it)) } }

    /** Taps the menu icon at the end of the title bar (a pointer-input image without semantics of its own). */
    private fun openMenu() {
        val title = home.semanticsNodes().first { it.text() == "Home" }
        // 40 dp in from the right edge, converted to pixels; for example, at density 2.0 on a 720
        // px wide root the tap lands at x = 640.
        val x = root.width - 40f * home.resources.displayMetrics.density
        // The icon sits in the title row, so the title's vertical centre also hits the icon.
        val y = title.boundsInRoot.center.y
        val time = SystemClock.uptimeMillis()
        // A down then an up at the same point and time form a tap; settling after each one lets
        // the pointer input see them in order.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            composeRoot(root)!!.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
            settle()
        }
    }

    private fun started() = shadowOf(home).nextStartedActivity

    @Test
    fun aNativeAdThatFindsNoFillIsNotAskedForAgainAndAgain() {
        // Before any ad event is counted, the remote-config default is set to false for the key
        // built from ConfigStrings and ContentCallback.flags.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf<String, Any>(ConfigStrings.getFirstValue() + ContentCallback.flags.value to false)
        )
        val loads = CopyOnWriteArrayList<AdEvent>()
        // The collector runs on the main dispatcher, so events are recorded only as the main
        // looper is idled.
        CoroutineScope(Dispatchers.Main).launch { AdsManager.eventFlow.collect { loads.add(it) } }
        // Three seconds of looper time give the screen room to ask for its ads, and at least one
        // event must be seen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val asked = loads.size
        assertTrue(asked > 0)
        // Seven more seconds must bring no new event, so a load that found no fill is not repeated
        // within that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        assertEquals(loads.toString(), asked, loads.size)
    }

    @Test
    fun aFeatureCardOpensItsScreen() {
        home.click("Add family member")
        assertEquals(AddFriendActivity::class.java.name, started().component?.className)
        home.click("Track family")
        assertEquals(HomeActivity::class.java.name, started().component?.className)
    }

    @Test
    fun offlineACardStillOpensItsScreenWithoutTheAd() {
        val connectivity = home.getSystemService(ConnectivityManager::class.java)
        @Suppress("DEPRECATION")
        shadowOf(connectivity).setActiveNetworkInfo(null)
        home.click("Search by phone number")
        assertEquals(app.ui.country.MainActivity::class.java.name, started().component?.className)
    }

    @Test
    fun settingsMenuListsItsItemsAndEachOpensWhatItNames() {
        openMenu()
        val texts = home.texts()
        listOf("Rate us", "Share app", "Language", "Show notification", "Privacy Policy", "About")
            .forEach { assertTrue("$it missing from $texts", it in texts) }
        // The check for the list uses whole strings, so it rejects a bare "Privacy" item while
        // "Privacy Policy" still matches.
        assertFalse("Privacy" in texts)
        // Back dismisses the menu, which the loop below reopens for each item.
        home.onBackPressedDispatcher.onBackPressed()
        settle()
        assertFalse(vm.isLoading.value)

        // started() takes the next started intent off the shadow's queue, so each entry checks
        // only the screen its own click opened.
        mapOf(
            "Language" to LanguageActivity::class.java,
            "Show notification" to NotificationToolbarActivity::class.java,
            "Privacy Policy" to WebPageActivity::class.java,
            "About" to AboutActivity::class.java,
        ).forEach { (title, screen) ->
            openMenu()
            home.click(title)
            assertEquals(screen.name, started().component?.className)
        }

        openMenu()
        home.click("Share app")
        // Sharing goes through a chooser, so the actual send intent is read from the chooser's
        // EXTRA_INTENT.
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
        home.click("Rate us")
        // ratingData is the flag that keeps the rating popup shown.
        assertTrue(vm.ratingData.value)
        assertFalse(vm.isLoading.value)
        val popup = dialogNodes().texts()
        assertTrue(popup.toString(), popup.containsAll(listOf("Rate us", "Submit")))
        // The popup has its own window, found through ShadowDialog, so the tap is dispatched to
        // that window's decor view, not the activity's.
        tap(ShadowDialog.getLatestDialog().window!!.decorView, dialogNodes().first { it.text() == "Submit" })
        assertTrue("no star chosen: the popup stays", vm.ratingData.value)
    }

    @Test
    fun backShowsTheExitDialogWhoseChoicesCancelOrExit() {
        home.onBackPressedDispatcher.onBackPressed()
        settle()
        assertTrue("Exit the app?" in dialogNodes().texts())
        // Cancel must clear exitDialogState and leave the activity running.
        tap(ShadowDialog.getLatestDialog().window!!.decorView, dialogNodes().first { it.text() == "Cancel" })
        assertFalse(vm.exitDialogState.value)
        assertFalse(home.isFinishing)

        // A second back press shows the dialog again because Cancel reset its state; this time
        // Exit finishes the activity.
        home.onBackPressedDispatcher.onBackPressed()
        settle()
        dialogNodes().click("Exit")
        assertTrue(home.isFinishing)
    }

    @Test
    fun notificationPromptOpensTheSystemNotificationSettings() {
        // Setting permissionState directly shows the notification prompt without going through the
        // permission flow.
        vm.permissionState.value = true
        settle()
        assertTrue("Get notified when your family arrives at or leaves a place." in dialogNodes().texts())
        dialogNodes().click("Turn on")
        val settings = started()
        // The system notification settings page is opened for this app, named by its package in
        // EXTRA_APP_PACKAGE.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        assertEquals(home.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }
}
