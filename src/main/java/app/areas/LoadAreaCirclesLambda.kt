/*
 * Loads all stored alert areas, sets each one's LatLng from its stored latitude and longitude, and
 * appends every area except the one matching areaInfo to the view model's saved locations.
 */
package app.areas

import com.google.android.gms.maps.model.LatLng
import com.brivono.track.find.gps.database.AlertArea
import com.brivono.track.find.gps.database.DatabaseManager

import kotlinx.coroutines.CoroutineScope

internal class LoadAreaCirclesLambda(
    private val viewModel: MapViewModel,
    private val areaInfo: AlertArea?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val areas = DatabaseManager.instance.value.getPathDao().getAll().filterNotNull()
        for (area in areas) {
            area.latLng = LatLng(area.areaLat, area.areaLng)
        }
        // Every stored area except the one matching areaInfo
        val otherAreas = ArrayList<AlertArea>()
        for (area in areas) {
            // A null areaInfo excludes nothing; with ids 1, 2, 3 and areaInfo id 2, areas 1 and 3
            // are added.
            if (areaInfo != null) {
                if (area.areaId != areaInfo.areaId) {
                    otherAreas.add(area)
                }
            } else {
                otherAreas.add(area)
            }
        }
        if (areas.isNotEmpty()) {
            // Appends without clearing, so repeated runs add the same areas again.
            viewModel.savedLocations.addAll(otherAreas)
        }
    }
}
