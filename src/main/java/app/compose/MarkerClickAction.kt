/*
 * Handles a marker click by launching StartPointAction on the main dispatcher with the stored view
 * model and coordinate, returning true without waiting.
 */
package app.compose

import com.google.android.gms.maps.model.LatLng

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MarkerClickAction(
    val scope: CoroutineScope,
    val viewModel: RouteViewModel,
    val latLng: LatLng
) : (Any) -> Any {
    override fun invoke(marker: Any): Any {
        scope.launch(Dispatchers.Main) {
            StartPointAction(viewModel, latLng)
        }
        return true
    }
}
