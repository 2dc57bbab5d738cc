/*
 * Deletes the area held in the view model's state, removing its database row by id and then its
 * registered geofence.
 */
package app.areas

import com.brivono.track.find.gps.database.DatabaseManager

import app.context.MainApplication

import kotlinx.coroutines.CoroutineScope

internal class DeleteAreaLambda(private val viewModel: MapViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The state is read once, so both removals below act on the same area object.
        val area = viewModel.areaState.value
        DatabaseManager.instance.value.getPathDao().deleteById(area.areaId)
        val areaService = MainApplication.getInstance().geofenceService()
        areaService.geofenceManager.removeGeofence(
            area.geofenceKey,
            area.areaEnter,
            area.areaLeave
        )
    }
}
