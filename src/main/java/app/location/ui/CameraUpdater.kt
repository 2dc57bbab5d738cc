/*
 * Serves as one callback whose mode, fixed at construction, either moves a map camera to the
 * stored location fix or writes text into shared state.
 */
package app.location.ui

import androidx.compose.runtime.MutableState
import GarreTix.LocationFix
import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.CameraPositionState

class CameraUpdater(
    private val cameraState: MutableState<Any?>,
    private val mode: Int,
) : (Any?) -> Unit {

    // Mode 0 centres the camera on the stored fix; any other mode stores the given text.
    override fun invoke(state: Any?) {
        if (mode == 0) {
            val cameraPositionState = state as CameraPositionState
            val position = (cameraState.value as LocationFix).latLng
            // The camera is not moved if either coordinate is exactly 0.0; for example, latitude
            // 0.0 with longitude 12.5 leaves it where it is.
            if (position.latitude != 0.0 && position.longitude != 0.0) {
                cameraPositionState.position = CameraPosition.fromLatLngZoom(position, 18f)
            }
        } else {
            cameraState.value = state as String
        }
    }

}
