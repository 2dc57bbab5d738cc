/*
 * Builds QR pictures with ZXing as luminance planes and hands them to the camera screen's
 * analyzer. It checks that the first decoded code, and only that one, opens the add-friend step
 * with its text. Frame provides only what a reader of the luma plane needs: one plane, a stride
 * equal to the width, and a crop rect covering the whole frame. Image info throws, and the media
 * image is null.
 */
package app.detail

import android.content.Intent
import android.graphics.Rect
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.view.PreviewView
import androidx.core.view.children
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.nio.ByteBuffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import testutil.click
import testutil.leaveIdle
import testutil.settle

/** A camera frame stand-in: the luminance plane of a picture of [text] as a QR code, or of nothing. */
private class Frame(text: String?) : ImageProxy {
    private val side = 240
    /**
     * Starts as a white 240×240 plane. Each module set in the ZXing bit matrix becomes a black
     * pixel at index y*side+x; for example, x=3, y=2 lands at 2*240+3 = 483.
     */
    private val luma = ByteArray(side * side) { 0xFF.toByte() }.also { pixels ->
        if (text != null) {
            val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side)
            for (y in 0 until side) for (x in 0 until side) if (matrix.get(x, y)) pixels[y * side + x] = 0
        }
    }
    private val plane = object : ImageProxy.PlaneProxy {
        // Row stride equals the width and pixel stride is 1, so the buffer is a tight row-major
        // grid with no padding.
        override fun getRowStride() = side
        override fun getPixelStride() = 1
        override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(luma)
    }

    override fun close() {}
    override fun getCropRect() = Rect(0, 0, side, side)
    override fun setCropRect(rect: Rect?) {}
    override fun getFormat() = android.graphics.ImageFormat.YUV_420_888
    override fun getHeight() = side
    override fun getWidth() = side
    override fun getPlanes() = arrayOf<ImageProxy.PlaneProxy>(plane)
    /**
     * Any read of image info throws, so the analyzer must decode from the plane alone for the test
     * to pass.
     */
    override fun getImageInfo(): ImageInfo = throw UnsupportedOperationException()
    @androidx.camera.core.ExperimentalGetImage
    override fun getImage() = null
}

// A phone-sized screen, so that every control of the screen lies within it.
@Config(qualifiers = "w411dp-h914dp")
@RunWith(RobolectricTestRunner::class)
class CameraActivityTest {
    @After
    fun idle() = leaveIdle()

    @Test
    fun theFirstQrCodeInTheFramesOpensTheAddFriendStepWithItsCode() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val entry = Robolectric.buildActivity(AddFriendActivity::class.java, Intent(app, AddFriendActivity::class.java)).setup().get()
        entry.click("Scan QR code")
        val scan = shadowOf(entry).nextStartedActivity
        assertEquals(CameraActivity::class.java.name, scan.component?.className)

        // The permission the screen checks and asks for is hidden (blank): androidx refuses to ask for it.
        assertThrows(IllegalArgumentException::class.java) { Robolectric.buildActivity(CameraActivity::class.java, scan).setup() }
        // The host can hold it, and then CameraX (configured by the manifest) shows its preview. The host's camera
        // gives no frames, so frames are handed to the analyzer.
        shadowOf(app).grantPermissions("")
        // Once the permission is granted, setup succeeds, and settle lets CameraX attach its
        // preview.
        val camera = Robolectric.buildActivity(CameraActivity::class.java, scan).setup().get()
        settle()
        // Collects PreviewViews recursively under a view. The window must hold exactly one.
        fun View.previews(): List<View> = listOf(this).filterIsInstance<PreviewView>() +
            ((this as? ViewGroup)?.children?.flatMap { it.previews() }?.toList() ?: emptyList())
        assertEquals(1, camera.window.decorView.previews().size)

        // A frame with no code decodes nothing and must leave the screen open.
        camera.analyzer.analyze(Frame(null))
        assertFalse(camera.isFinishing)
        camera.analyzer.analyze(Frame("K7Q2MX"))
        // A second code right after the first must not start another step.
        camera.analyzer.analyze(Frame("P3W9RT"))

        // Drains every intent the camera started and keeps only the add-friend ones. A single
        // entry holding the first code shows the second frame was ignored.
        val started = generateSequence { shadowOf(camera).nextStartedActivity }.toList()
            .filter { it.component?.className == AddFriendActivity::class.java.name }
        assertEquals(listOf("K7Q2MX"), started.map { it.getStringExtra(AddFriendActivity.extraContent) })
        assertTrue(camera.isFinishing)
    }
}
