/*
 * Animates the camera to centre on the current marker's address, using that marker's value as the
 * zoom level.
 */
package app.compose

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState

suspend fun zoomToSelectedMarker(vm: RouteViewModel, cameraState: CameraPositionState) {
    // When markers holds null, the camera stays where it is.
    vm.markers.value?.let { mkrs ->
        val latLng = LatLng(mkrs.address.latitude, mkrs.address.longitude)
        val update = CameraUpdateFactory.newLatLngZoom(latLng, mkrs.value)
        cameraState.animate(update, Int.MAX_VALUE)
    }
}
