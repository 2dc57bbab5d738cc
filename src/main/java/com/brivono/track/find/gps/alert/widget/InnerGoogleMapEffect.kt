/*
 * Moves the map camera and a marker to the position stored in areaInfoState, keeping the camera's
 * current zoom level.
 */
package com.brivono.track.find.gps.alert.widget

import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.MarkerState
import com.brivono.track.find.gps.database.AlertArea

internal class InnerGoogleMapEffect(
    private val cameraPositionState: CameraPositionState,
    private val singaporeState: MarkerState,
    private val areaInfoState: MutableState<AlertArea>
) {


    suspend operator fun invoke() {
        // The zoom is read from the existing position before it is replaced, so only the target
        // changes; the new CameraPosition comes with default tilt and bearing.
        cameraPositionState.position = CameraPosition.fromLatLngZoom(
            areaInfoState.value.latLng,
            cameraPositionState.position.zoom
        )
        singaporeState.position = areaInfoState.value.latLng
    }
}
