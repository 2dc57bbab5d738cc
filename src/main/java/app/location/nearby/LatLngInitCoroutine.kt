/*
 * Collects the manager's location flow, caching each coordinate before posting it to
 * observerManger, and suspends until the flow ends.
 */
package app.location.nearby

import com.brivono.track.find.gps.manager.LocationManager

internal suspend fun LocationAdsActivity.initLatLng(manager: LocationManager) {
    manager.locationFlow.collect { coords ->
        setLocationCache(location = coords)
        observerManger.postValue(coords)
    }
}
