package app.areas

import com.brivono.track.find.gps.database.DatabaseManager

import app.context.MainApplication

import kotlinx.coroutines.CoroutineScope

private class DeleteAreaLambda(private val viewModel: MapViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val area = viewModel.selectedArea.value
        DatabaseManager.instance.value.pathDao.deleteById(area.areaId)
        val areaService = MainApplication.AppHolder.appComponent.areaService
        areaService.areaApi.deleteArea(
            area.areaName,
            area.areaEnter,
            area.areaExit
        )
    }
}
