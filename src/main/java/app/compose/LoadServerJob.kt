/*
 * Falls back to a server-side location when LocationManager has no current address: it fetches one
 * from SubwayRepository and, on the main dispatcher, stores it as the selected marker. Any
 * exception ends the job silently.
 */
package app.compose

import com.brivono.track.find.gps.api.subway.SubwayRepository
import com.brivono.track.find.gps.manager.AddressInfo
import com.brivono.track.find.gps.manager.LocationManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadServerJob(viewModel: RouteViewModel) {
    try {
        val localLocation = LocationManager.getInstance().currentAddress

        // The server location is only fetched when there is no local one yet
        if (localLocation != null) return

        val userLocation = SubwayRepository.getLocation()
        withContext(Dispatchers.Main) {
            // Read before any write, so markers are seeded at zoom 10 only while no overlay exists
            // yet.
            val firstTime = viewModel.overlay.value == null
            if (userLocation != null) {
                viewModel.selectedMarker.value = AddressInfo("", userLocation.longitude, userLocation.latitude)
            }
            viewModel.selectedMarker.value?.let {
                if (firstTime) {
                    viewModel.markers.value = RouteViewModel.OverlayItem(it, 10.0f)
                }
            }
        }
    } catch (_: Exception) {
    }
}
