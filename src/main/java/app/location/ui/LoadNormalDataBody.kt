/*
 * Looks up an address for the item's location, then switches to the main thread to apply the
 * point, address and item through NormalDataUpdate.
 */
package app.location.ui

import com.brivono.track.find.gps.api.PermissionResult

import com.brivono.track.find.gps.api.subway.LocationPoint
import com.brivono.track.find.gps.manager.LocationManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Helper function for loading normal data
internal suspend fun MapViewModel.loadNormalDataBody(item: PermissionResult.ListItem) {
    // A missing location falls back to latitude 0.0, longitude 0.0, so the address lookup still
    // runs.
    val locationPoint = item.location ?: LocationPoint(0.0, 0.0)
    val locationManager = LocationManager.getInstance()

    val addressInfo = locationManager.getAddress(locationPoint.latitude, locationPoint.longitude)

    withContext(Dispatchers.Main) {
        NormalDataUpdate(this@loadNormalDataBody, locationPoint, addressInfo, item).update()
    }
}
