package app.compose

import com.google.maps.android.compose.CameraPositionState

/**
 * Factory for the map camera state: creates a [CameraPositionState]
 * and applies [init] to it.
 */
class DistanceMapCameraState(
    private val init: CameraPositionState.() -> Unit
) : () -> CameraPositionState {
    override fun invoke(): CameraPositionState {
        val state = CameraPositionState()
        state.init()
        return state
    }
}
