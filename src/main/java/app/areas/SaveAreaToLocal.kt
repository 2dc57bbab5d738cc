/*
 * Saves a new alert area to the local database, shows a toast chosen by the permission state,
 * registers the area's geofence, then signals completion on actionFlow.
 */
package app.areas

import androidx.lifecycle.viewModelScope
import app.context.MainApplication
import app.geofence.AreaService
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.database.AlertArea
import com.brivono.track.find.gps.database.DatabaseManager
import kotlinx.coroutines.launch
import java.util.UUID

internal suspend fun MapViewModel.saveToLocal(areaInfo: AlertArea) {
    // The type name plus a random UUID gives each saved area its own key, set before the insert so
    // the stored row carries it.
    areaInfo.geofenceKey = areaInfo.areaType.toString() + "" + UUID.randomUUID()
    DatabaseManager.instance.value.getPathDao().insert(areaInfo)
    if (hasLocationPermission.value) {
        sendAction(MapViewModel.MapAction.ToastResAction(R.string.pk))
        if (areaInfo.whenMe) {
            MainApplication.getInstance().geofenceService().saveArea(areaInfo)
        }
    } else {
        sendAction(MapViewModel.MapAction.ToastResAction(R.string.pi))
        // The geofence is built from the area's location, radius and enter/leave flags.
        MainApplication.getInstance().geofenceService().geofenceManager.createGeofence(areaInfo.geofenceKey, AreaService.locationOf(areaInfo), areaInfo.areaRadius.toFloat(), areaInfo.areaEnter, areaInfo.areaLeave)
        if (areaInfo.whenMe) {
            MainApplication.getInstance().geofenceService().saveArea(areaInfo)
        }
    }
    // Emits in a separate coroutine, so this function returns without waiting for actionFlow
    // collectors.
    viewModelScope.launch {
        actionFlow.emit(true)
    }
}
