/*
 * Watches the camera's target and asks the view model to refresh its markers each time the target
 * changes.
 */
package com.brivono.track.find.gps.alert.widget

import androidx.compose.runtime.snapshotFlow
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import app.areas.MapViewModel
import kotlinx.coroutines.flow.collectLatest

internal class MapIdeListenerEffect(
    private val cameraPositionState: CameraPositionState,
    private val viewModel: MapViewModel
) {
    private fun CameraPositionState.target(): LatLng {
        return position.target
    }

    suspend operator fun invoke() {
        // snapshotFlow emits the current target at once and afterwards only targets that differ
        // from the last one, so updateMarkers runs once on start and again after camera moves;
        // this suspends until the coroutine is cancelled.
        snapshotFlow { cameraPositionState.target() }
            .collectLatest { cameraTarget ->
                viewModel.updateMarkers()
            }
    }
}
