package app.ui

import android.content.Intent
import android.graphics.Bitmap
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.test.core.app.ApplicationProvider
import com.brivono.track.find.gps.api.RequestUtils
import com.brivono.track.find.gps.manager.LocationManager
import com.brivono.track.find.gps.manager.UsersDataManager
import com.brivono.track.find.gps.utils.PrefsHelper
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import trackerserver.ServerRule
import trackerserver.nodes
import trackerserver.root
import trackerserver.tap
import trackerserver.text
import trackerserver.texts
import trackerserver.waitFor

// A phone-sized screen, so that every control of the screen lies within it.
@Config(qualifiers = "w411dp-h914dp")
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val rule = ServerRule()

    private fun Bitmap.qrText(): String {
        val pixels = IntArray(width * height).also { getPixels(it, 0, width, 0, 0, width, height) }
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(width, height, pixels)))).text
    }

    @Test
    fun showsMyCodeFromTheServerWithItsQrSharesItAndTogglesAllowTracking() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val code = rule.server.device(RequestUtils.appSetId(app))

        // as the home screen's share card opens it
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        waitFor("my code") { code in activity.root().texts() }
        assertEquals(code, UsersDataManager.readSecureCode())
        waitFor("the QR image") { activity.viewModel!!.qrBitmap.value != null }
        assertEquals(code, activity.viewModel!!.qrBitmap.value!!.qrText())

        val root = activity.root()
        root.tap(root.nodes().last { it.text() == "Share security code" })
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains(code))

        root.tap(root.nodes().first { SemanticsProperties.ToggleableState in it.config })
        assertTrue(activity.viewModel!!.isLocationReady.value)
        assertTrue(PrefsHelper.getBoolean(LocationManager.LOCATION_READY_KEY, false))
    }
}
