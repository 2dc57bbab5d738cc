/*
 * Zooms the camera in by one level with an animation, and the caller suspends while it runs.
 */
package app.compose

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.maps.android.compose.CameraPositionState

suspend fun zoomInCamera(cameraPositionState: CameraPositionState) {
    val update = CameraUpdateFactory.zoomIn()
    cameraPositionState.animate(update, Int.MAX_VALUE)
}
