/*
 * Builds a visible LocationFix from a LocationPoint's coordinates, an optional address and a list
 * item, timestamps it now and always replaces viewModel.location.
 */
package app.location.ui

import com.brivono.track.find.gps.api.PermissionResult.ListItem

import GarreTix.LocationFix

import com.google.android.gms.maps.model.LatLng
import com.brivono.track.find.gps.api.subway.LocationPoint
import com.brivono.track.find.gps.manager.AddressInfo

class NormalDataUpdate(
    private val viewModel: MapViewModel,
    private val location: LocationPoint,
    private val locationInfo: AddressInfo?,
    private val info: ListItem
) {
    fun update() {
        // Unlike LoadMeLocationUpdate, this runs no coordinate or address check. A null
        // locationInfo or address gives an empty address string.
        viewModel.location.value = LocationFix(
            hidden = false,
            latLng = LatLng(location.latitude, location.longitude),
            address = locationInfo?.address ?: "",
            item = info,
            timestamp = System.currentTimeMillis()
        )
    }
}
