package app.location.nearby

import com.brivono.track.find.gps.manager.LocationManager

private suspend fun LocationAdsActivity.initLatLng(manager: LocationManager) {
    manager.flow.collect { coords ->
        setLocationCache(location = coords)
        observerManger.postValue(value = coords)
    }
}
