/*
 * A function object that repositions a Compose map camera to its stored latitude and longitude
 * when invoked.
 */
package app.home

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState

class CameraFocusZoomIndexAction(
    val latitude: Double,
    val longitude: Double
) : (CameraPositionState) -> Unit {
    override fun invoke(cameraPositionState: CameraPositionState) {
        val randomVisit = HomeActivity.defaultIndex
        with(cameraPositionState) {
            // The position is set directly, with zoom fixed at 15 and the same coordinate pair
            // each call.
            position = CameraPosition.fromLatLngZoom(LatLng(latitude, longitude), 15f)
        }
    }
}
