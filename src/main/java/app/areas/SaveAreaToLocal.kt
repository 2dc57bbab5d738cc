package app.areas

import androidx.lifecycle.viewModelScope
import app.context.MainApplication
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.database.AlertArea
import com.brivono.track.find.gps.database.DatabaseManager
import kotlinx.coroutines.launch
import java.util.UUID

internal suspend fun MapViewModel.saveToLocal(areaInfo: AlertArea) {
    areaInfo.uniqueId = areaInfo.areaType.toString() + "" + UUID.randomUUID()
    DatabaseManager.instance.value.pathDao.insert(areaInfo)
    if (hasLocationPermission.value) {
        sendAction(MapViewModel.MapAction.ToastResAction(R.string.pk))
        if (areaInfo.whenMe) {
            MainApplication.coreComponent.areaModule.areaService.saveArea(areaInfo)
        }
    } else {
        sendAction(MapViewModel.MapAction.ToastResAction(R.string.pi))
        MainApplication.coreComponent.areaModule.areaService.api.addArea(areaInfo.uniqueId, areaInfo.areaEnter, areaInfo.latLng)
        if (areaInfo.whenMe) {
            MainApplication.coreComponent.areaModule.areaService.saveArea(areaInfo)
        }
    }
    viewModelScope.launch {
        actionFlow.emit(true)
    }
}
