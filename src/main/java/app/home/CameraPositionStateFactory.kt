/*
 * Produces a new CameraPositionState on each call and lets the init callback configure it before
 * returning it.
 */
package app.home

import com.google.maps.android.compose.CameraPositionState

class CameraPositionStateFactory(
    val init: Function1<CameraPositionState, Unit>
): Function0<CameraPositionState> {
    override fun invoke(): CameraPositionState {
        val state = CameraPositionState()
        init.invoke(state)
        return state
    }
}
