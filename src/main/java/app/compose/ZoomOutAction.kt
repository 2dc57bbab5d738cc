package app.compose

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.maps.android.compose.CameraPositionState

/**
 * Suspends while animating the camera out one zoom level, passing Integer.MAX_VALUE as the
 * duration.
 */
suspend fun ZoomOutAction(cameraPositionState: CameraPositionState) {
        cameraPositionState.animate(CameraUpdateFactory.zoomOut(), Integer.MAX_VALUE)
    }
