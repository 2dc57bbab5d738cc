package app.location.ui

import com.brivono.track.find.gps.manager.LocationManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

class LoadMeDataJob(
    private val viewModel: LocationViewModel
) {
    suspend fun run() {
        withContext(Dispatchers.IO) { loadDefaultLocation(viewModel) }

        val manager = LocationManager.getInstance()
        manager.requestLocation()
        manager
            .flow
            .flowOn(Dispatchers.Main)
            .collect(LoadMeCollector(viewModel))
    }

}
