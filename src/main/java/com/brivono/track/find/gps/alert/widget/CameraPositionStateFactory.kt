/*
 * Each call creates a new CameraPositionState, passes it to the init callback for setup, then
 * returns it.
 */
package com.brivono.track.find.gps.alert.widget

import com.google.maps.android.compose.CameraPositionState

class CameraPositionStateFactory(val init: (CameraPositionState) -> Unit) :
    () -> CameraPositionState {
    override fun invoke(): CameraPositionState {

        return CameraPositionState()
            .also {
                init(it)
            }

    }
}
