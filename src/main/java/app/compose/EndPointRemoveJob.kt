/*
 * Removes the point at the given coordinates through the view model's removePoint.
 */
package app.compose

import com.google.android.gms.maps.model.LatLng

fun RouteViewModel.removeEndPoint(latLng: LatLng) {
    removePoint(latLng)
}
