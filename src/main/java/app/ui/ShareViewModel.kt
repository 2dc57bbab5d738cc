/*
 * Keeps Compose-observable state: a code text, a QR bitmap drawn from that text, a tracking flag
 * kept in preferences, a load state and an overlay layout. refresh fills the text and flag and
 * starts a background load when no code is stored. generateQrCode encodes whatever contentText
 * holds when it is called, so it gives no bitmap while the text is empty.
 */
package app.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.brivono.track.find.gps.manager.LocationManager
import com.brivono.track.find.gps.manager.UsersDataManager
import com.brivono.track.find.gps.ui.state.UiState
import com.brivono.track.find.gps.utils.PrefsHelper
import com.ellaria.protect.SwiftProtect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShareViewModel: ViewModel() {
    val contentText = mutableStateOf(SwiftProtect.decode(""))

    val qrBitmap = mutableStateOf<Bitmap?>(null)

    val isLocationReady = mutableStateOf(false)

    val isSharing = mutableStateOf(false)

    val uiState = mutableStateOf(UiState.SUCCESS)

    data class OverlayState(
        val expanded: Boolean,
        val offsetX: Float,
        val offsetY: Float,
        val scale: Float,
        val headerHeight: Dp = 16.dp,
        val indicatorOffset: Float = 0f,
    )

    /**
     * Starts collapsed at offset 0, 236 with scale 139, and takes the default 16.dp header height
     * and 0 indicator offset.
     */
    val overlayState = mutableStateOf(OverlayState(false, 0f, 236f, 139f))

    // Uses the stored secure code if present, otherwise loads it in the background.
    fun refresh(ctx: Context) {
        // Cleared first so a stale code does not stay shown while loading.
        contentText.value = ""
        val code = UsersDataManager.getInstance().run {
            UsersDataManager.readSecureCode()
        }
        // An empty stored code means none is saved yet, so the state switches to LOADING and the
        // load runs on the Main dispatcher.
        if (code.isEmpty()) {
            uiState.value = UiState.LOADING
            viewModelScope.launch(Dispatchers.Main) { loadSecureCodeAndUpdateUiState(this@ShareViewModel) }
        } else {
            uiState.value = UiState.SUCCESS
            contentText.value = code
        }
        // Reads false when the flag was never stored.
        isLocationReady.value = PrefsHelper.getBoolean(
            LocationManager.getInstance().run { LocationManager.LOCATION_READY_KEY }, false
        )
    }

    // The allow-tracking switch: kept in the preferences the location reporting reads.
    fun setAllowTracking(enabled: Boolean) {
        isLocationReady.value = enabled
        PrefsHelper.putBoolean(LocationManager.LOCATION_READY_KEY, enabled)
        LocationManager.getInstance().refresh(force = true)
    }

    fun toggleOverlay() {
        // Only expanded flips; copy keeps the offsets, scale and the other fields.
        overlayState.value = overlayState.value.copy(expanded = !overlayState.value.expanded)
    }

    fun generateQrCode(size: Int) {
        // Cleared first, so empty text or a failed encode leaves null instead of an old code.
        qrBitmap.value = null

        val content = contentText.value
        if (content.isEmpty()) return

        // UTF-8 lets non-ASCII text encode, and a margin of 0 adds no quiet-zone border.
        val hints = hashMapOf<EncodeHintType, Any>(
            EncodeHintType.CHARACTER_SET to Charsets.UTF_8.name(),
            EncodeHintType.MARGIN to 0
        )

        try {
            val bitMatrix = QRCodeWriter().encode(
                content,
                BarcodeFormat.QR_CODE,
                size, size,
                hints
            )
            // A non-positive size makes encoding or bitmap creation throw, and the catch below
            // leaves the bitmap null.
            val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            // Each matrix cell becomes one pixel, set cell by cell: with size 3 that is 9 setPixel
            // calls, and a set cell is black.
            for (x in 0 until size) {
                for (y in 0 until size) {
                    bitmap.setPixel(
                        x, y,
                        if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
                    )
                }
            }
            qrBitmap.value = bitmap
        } catch (e: Exception) {
            // Encoding failures leave the bitmap cleared.
        }
    }
}
