/*
 * Collects placesClient.flags and passes each emitted exception to a new ApiErrorHandler.
 */
package app.areas

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class LocationPermissionBlock(private val viewModel: MapViewModel) {
    suspend operator fun CoroutineScope.invoke() {
        viewModel.placesClient.flags.collectLatest { ApiErrorHandler(viewModel)(it) }
    }
}
