/*
 * Forwards each searchFlow value to onAreaLocation; a newer value cancels an unfinished call.
 */
package app.areas

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class PlacesCollectBlock(private val viewModel: MapViewModel) {
    suspend operator fun CoroutineScope.invoke() {
        viewModel.placesClient.searchFlow.collectLatest { viewModel.onAreaLocation(it) }
    }
}
