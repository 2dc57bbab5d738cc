/*
 * Turns one AddressInfo into a hidden LocationFix stamped with the current time and stores it in
 * the view model. When the check fails, the previous value stays in place.
 */
package app.location.ui

import GarreTix.LocationFix

import android.text.TextUtils
import com.google.android.gms.maps.model.LatLng
import com.brivono.track.find.gps.manager.AddressInfo

class LoadMeLocationUpdate(
    private val locationInfo: AddressInfo,
    private val viewModel : MapViewModel
){
    fun update() {

        // Only publish a fix that has both coordinates and a resolved address
        if (locationInfo.latitude != 0.0 && locationInfo.longitude != 0.0 && !TextUtils.isEmpty(locationInfo.address)) {
            // hidden is true here, whereas NormalDataUpdate sets false. A latitude of exactly 0.0
            // with a longitude of 12.5 fails the check, so nothing is published.
            viewModel.location.value = LocationFix(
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
