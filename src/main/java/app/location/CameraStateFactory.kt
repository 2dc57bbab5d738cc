/*
 * Each invocation creates a new CameraPositionState and runs the stored block on it before
 * returning it.
 */
package app.location

import com.google.maps.android.compose.CameraPositionState

class CameraStateFactory(private val block: CameraPositionState.() -> Unit) : () -> CameraPositionState {
    override fun invoke(): CameraPositionState {
        return CameraPositionState().apply { block() }
    }
}
