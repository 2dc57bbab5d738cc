package app.location.ui

import android.text.TextUtils
import com.google.android.gms.maps.model.LatLng
import com.brivono.track.find.gps.manager.AddressInfo

class LoadMeLocationUpdate(
    private val locationInfo: AddressInfo,
    private val viewModel : LocationViewModel
){
    fun update() {

        // Only publish a fix that has both coordinates and a resolved address
        if (locationInfo.latitude != 0.0 && locationInfo.longitude != 0.0 && !TextUtils.isEmpty(locationInfo.address)) {
            viewModel.permissionState.value = PermissionState.LocationFix(
                hidden = true,
                latLng = LatLng(
                    locationInfo.latitude,
                    locationInfo.longitude
                ),
                address = locationInfo.address,
                timestamp = System.currentTimeMillis()

            )
        }
    }
}
