/*
 * Removes the given coordinate from the view model's route points, if present.
 */
package app.compose

import com.google.android.gms.maps.model.LatLng

suspend fun StartPointAction(vm: RouteViewModel, latLng: LatLng) {
        vm.removePoint(latLng)
    }
