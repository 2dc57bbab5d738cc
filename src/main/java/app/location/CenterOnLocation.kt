/*
 * Animates the map camera over 100 milliseconds to the coordinates held in the shared location
 * state.
 */
package app.location

import androidx.compose.runtime.MutableState
import GarreTix.LocationFix
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.maps.android.compose.CameraPositionState

class CenterOnLocation(
    private val cameraPositionState: CameraPositionState,
    private val currentLocationInfo: MutableState<LocationFix>
) {
    suspend operator fun invoke() {
        // The fix is read at call time, so the latest value in the state is used, and any
        // exception from the animation is discarded.
        try {
            cameraPositionState.animate(
                CameraUpdateFactory.newLatLng(currentLocationInfo.value.latLng),
                100
            )
        } catch (_: Exception) {
            // Failing to move the camera is ignored.
        }
    }
}
