/*
 * Loads the default location on the IO dispatcher first, then requests a fix and collects
 * LocationManager's location flow.
 */
package app.location.ui

import com.brivono.track.find.gps.manager.LocationManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

class LoadMeDataJob(
    private val viewModel: MapViewModel
) {
    suspend fun run() {
        withContext(Dispatchers.IO) { viewModel.loadDefaultLocation() }

        val manager = LocationManager.getInstance()
        manager.requestLocation()
        manager
            .locationFlow
            .flowOn(Dispatchers.Main)
            .collect(LoadMeCollector(viewModel))
    }

}
