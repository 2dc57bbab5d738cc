/*
 * Casts each flow value to an optional AddressInfo and hands it to LoadMeLocationUpdate on the
 * main dispatcher.
 */
package app.location.ui

import com.brivono.track.find.gps.manager.AddressInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class LoadMeCollector<T>(
    private val viewModel : MapViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A null value ends this emission and leaves the view model unchanged.
        val locationInfo = value as AddressInfo? ?: return
        withContext(Dispatchers.Main) {
            LoadMeLocationUpdate(locationInfo,viewModel).update()
        }
    }
}
