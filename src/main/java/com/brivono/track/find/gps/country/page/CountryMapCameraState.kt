/*
 * Each invocation creates a new CameraPositionState and runs the stored configuration block on it.
 */
package com.brivono.track.find.gps.country.page

import com.google.maps.android.compose.CameraPositionState

class CountryMapCameraState(
    private val configure: CameraPositionState.() -> Unit,
) : () -> CameraPositionState {
    override fun invoke(): CameraPositionState = CameraPositionState().also(configure)
}
