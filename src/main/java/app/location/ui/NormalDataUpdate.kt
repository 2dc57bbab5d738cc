package app.location.ui

import com.google.android.gms.maps.model.LatLng
import com.brivono.track.find.gps.api.subway.LocationPoint
import com.brivono.track.find.gps.manager.AddressInfo

class NormalDataUpdate(
    private val viewModel: LocationViewModel,
    private val location: LocationPoint,
    private val locationInfo: AddressInfo?,
    private val info: PermissionResult.ListItem
) {
    fun update() {
        viewModel.permissionState.value = PermissionState.LocationFix(
            hidden = false,
            latLng = LatLng(location.latitude, location.longitude),
            address = locationInfo?.address ?: "",
            item = info,
            timestamp = System.currentTimeMillis()
        )
    }
}
