/*
 * Mirrors each change of the pixel circle size into dp, storing it as the view model's radius and
 * in realImageSizeState, then refreshes the markers.
 */
package com.brivono.track.find.gps.alert.widget

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.areas.MapViewModel
import kotlinx.coroutines.flow.collectLatest

suspend fun observeImageSize(
    imageSizeState: MutableFloatState,
    density: Float,
    viewModel: MapViewModel,
    realImageSizeState: MutableState<Dp>
) {
    snapshotFlow { imageSizeState.floatValue }
        .collectLatest {
            // Dividing by density converts px to dp, so 300 px at density 2 becomes 150.dp.
            val realImageSize = (imageSizeState.floatValue / density).dp
            viewModel.currentRadius = realImageSize
            realImageSizeState.value = realImageSize
            viewModel.updateMarkers()
        }
}
