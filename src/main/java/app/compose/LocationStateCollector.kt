/*
 * Receives location emissions, storing each as the current address and, when non-null, rebuilding
 * the overlay at zoom 16.
 */
package app.compose

import com.brivono.track.find.gps.manager.AddressInfo
import kotlinx.coroutines.flow.FlowCollector

internal class LocationStateCollector<T>(
    private val viewModel: RouteViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val info = value as AddressInfo?
        val firstTime = viewModel.overlay.value == null
        viewModel.currentAddress.value = info
        if (info != null) {
            viewModel.overlay.value =
                viewModel.currentAddress.value?.let { RouteViewModel.OverlayItem(it, 16.0f) }
                    ?: viewModel.selectedMarker.value?.let { RouteViewModel.OverlayItem(it, 10.0f) }
                    ?: null
        }
        // While the overlay was empty before this emission, markers copy the new overlay, which
        // stays null when the emitted value was null.
        if (firstTime) {
            viewModel.markers.value = viewModel.overlay.value
        }
    }
}
