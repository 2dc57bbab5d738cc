/*
 * A function object that, when applied to a Compose map camera state, moves the camera to its
 * stored coordinate.
 */
package app.home

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState

class CameraFocusZoomAction(
    val latitude: Double,
    val longitude: Double
) : (CameraPositionState) -> Unit {
    override fun invoke(cameraPositionState: CameraPositionState) {
        with(cameraPositionState) {
            // Assigning position replaces the camera position immediately, at fixed zoom level 15.
            position = CameraPosition.fromLatLngZoom(LatLng(latitude, longitude), 15f)
        }
    }
}
