package app.home

import com.google.maps.android.compose.CameraPositionState

class CameraPositionStateFactory(
    private val init: (CameraPositionState) -> Unit
) : () -> CameraPositionState {
    override fun invoke(): CameraPositionState = CameraPositionState().also(init::invoke)
}
