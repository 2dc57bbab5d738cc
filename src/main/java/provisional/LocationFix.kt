// PROVISIONAL (location area): minimal stand-in for a class another area owns, so the location files compile
// on this branch. The lead drops this file when the owner's class is merged.
package GarreTix

import com.brivono.track.find.gps.api.PermissionResult.ListItem
import com.google.android.gms.maps.model.LatLng

data class LocationFix(
    val hidden: Boolean = true,
    val latLng: LatLng = LatLng(.0, .0),
    val address: String = "",
    val item: ListItem? = null,
    val timestamp: Long = System.currentTimeMillis()
) {
    fun isGroupOwner() = !hidden && item?.flag == 2
    fun coordinateKey() = "${latLng.latitude}" + "${latLng.longitude}" + timestamp
}
