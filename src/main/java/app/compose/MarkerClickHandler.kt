/*
 * Wraps a fixed coordinate as a marker-click callback. Each click launches the view model's
 * removeEndPoint for that coordinate on the main dispatcher.
 */
package app.compose

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MarkerClickHandler(
            val scope: CoroutineScope,
            val vm: RouteViewModel,
            val latLng: LatLng
        ) : (Marker) -> Boolean {
            override fun invoke(marker: Marker): Boolean {
                scope.launch(Dispatchers.Main) { vm.removeEndPoint(latLng) }
                // Returning false leaves the click unconsumed, so the default marker handling
                // still runs.
                return false
            }
        }
