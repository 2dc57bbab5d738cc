package app.location.ui

import com.brivono.track.find.gps.api.subway.LocationPoint
import com.brivono.track.find.gps.manager.LocationManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Helper function for loading normal data
internal suspend fun LocationViewModel.loadNormalDataBody(item: PermissionResult.ListItem) {
    val locationPoint = item.location ?: LocationPoint(0.0, 0.0)
    val locationManager = LocationManager.InstanceHolder.getInstance()

    val addressInfo = locationManager.getAddressInfo(locationPoint.latitude, locationPoint.longitude)

    withContext(Dispatchers.Main) {
        locationState.value = locationState.value.copy(
            item = item,
            addressInfo = addressInfo,
            graphUrl = item.navigateOptions.iconUrl,
            timestamp = System.currentTimeMillis()
        )
    }
}
