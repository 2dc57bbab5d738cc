/*
 * Runs the my-code screen against a local test server supplied by ServerRule. The server registers
 * a code for this device's app-set id. The screen must show that code and draw it as a QR that
 * decodes back to it. It must also share the code through a chooser and switch allow tracking on.
 * On a second open it must show the stored code without another code/get call. A second test stops
 * the server first and waits for the error text. Both tests store the permission guide flag before
 * building the activity.
 */
package app.ui

import android.content.Intent
import android.graphics.Bitmap
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.test.core.app.ApplicationProvider
import com.brivono.track.find.gps.api.RequestUtils
import com.brivono.track.find.gps.manager.LocationManager
import com.brivono.track.find.gps.manager.UsersDataManager
import com.brivono.track.find.gps.utils.PrefsHelper
import com.ellaria.protect.SwiftProtect
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import testutil.click
import testutil.leaveIdle
import testutil.semanticsNodes
import testutil.settle
import testutil.text
import testutil.texts
import trackerserver.ServerRule
import trackerserver.waitFor

// A phone-sized screen, so that every control of the screen lies within it.
@Config(qualifiers = "w411dp-h914dp")
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Supplies the server that each test talks to, along with the call counts used to prove the
     * cache.
     */
    @get:Rule
    val rule = ServerRule()

    @After
    fun idle() = leaveIdle()

    /**
     * Copies the bitmap's ARGB pixels into an array, then converts them to luminance, binarizes
     * them and decodes them with ZXing; decode throws if no QR code is found.
     */
    private fun Bitmap.qrText(): String {
        val pixels = IntArray(width * height).also { getPixels(it, 0, width, 0, 0, width, height) }
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(width, height, pixels)))).text
    }

    @Test
    fun showsMyCodeFromTheServerWithItsQrKeepsItSharesItAndTogglesAllowTracking() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The server hands out a code for this device's id, and the screen has to fetch it.
        val code = rule.server.device(RequestUtils.appSetId(app))
        // the home screen's permission guide has stored its flag under its blank key in the same preferences
        PrefsHelper.putBoolean(SwiftProtect.decode(""), true)

        // as the home screen's share card opens it
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        waitFor("my code") { code in activity.texts() }
        assertEquals(code, UsersDataManager.readSecureCode())
        // The QR is drawn after the code arrives, so it gets its own wait.
        waitFor("the QR image") { activity.viewModel!!.qrBitmap.value != null }
        assertEquals(code, activity.viewModel!!.qrBitmap.value!!.qrText())

        // Takes the last node with this label; wrapping it in a list makes click choose among that
        // one node only.
        listOf(activity.semanticsNodes().last { it.text() == "Share security code" }).click("Share security code")
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the ACTION_SEND intent under EXTRA_INTENT, and that intent's text
        // must include the code.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains(code))

        // Invokes the click action of the first toggleable node directly. settle then lets the
        // resulting work finish before the view model and the stored flag are read.
        activity.semanticsNodes().first { SemanticsProperties.ToggleableState in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        assertTrue(activity.viewModel!!.isLocationReady.value)
        assertTrue(PrefsHelper.getBoolean(LocationManager.LOCATION_READY_KEY, false))

        // the code kept in the preferences shows at the next open without asking the server
        val asked = rule.server.calls("code/get")
        val again = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        assertTrue(code in again.texts())
        assertEquals(asked, rule.server.calls("code/get"))
    }

    @Test
    fun withTheServerGoneTheScreenSaysSo() {
        // The server is stopped before the activity is built, so the very first code request
        // fails.
        rule.server.stop()
        PrefsHelper.putBoolean(SwiftProtect.decode(""), true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("the server error") { "Server error. Please try again." in activity.texts() }
    }
}
