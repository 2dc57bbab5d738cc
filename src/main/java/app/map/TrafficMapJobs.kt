/*
 * Helpers for the traffic map screen. A constraint set stacks the top rows and the map and pins
 * three controls at the bottom end. Camera and marker helpers follow a RouteSegment. A collector
 * turns view model actions into finishing the activity or re-centring the camera. Small
 * composables draw the zoom buttons and a centre dot.
 */
package app.map

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetScope
import androidx.constraintlayout.compose.Dimension
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.MarkerState
import androidx.compose.runtime.State

fun ConstraintSetScope.rootConstraints(screen: TrafficOverlay) {
    // Refs are looked up by the screen's ids, so each id must match a layoutId on one of the
    // laid-out children.
    val back = createRefFor(screen.backRowId)
    val ad = createRefFor(screen.mapTitleId)
    val map = createRefFor(screen.iconId)
    val legend = createRefFor(screen.colorBarId)
    val location = createRefFor(screen.backButtonId)
    val zoom = createRefFor(screen.iconRowId)
    constrain(back) { top.linkTo(parent.top) }
    constrain(ad) { top.linkTo(back.bottom) }
    // The map's height fills the span from the bottom of the item above it to the parent's bottom.
    constrain(map) {
        top.linkTo(ad.bottom)
        bottom.linkTo(parent.bottom)
        width = Dimension.fillToConstraints
        height = Dimension.fillToConstraints
    }
    // From the bottom: the legend is 32dp up, the location control 16dp above the legend and the
    // zoom bar 8dp above that, the last two 12dp from the end edge.
    constrain(legend) { bottom.linkTo(parent.bottom, 32.dp) }
    constrain(location) {
        end.linkTo(parent.end, 12.dp)
        bottom.linkTo(legend.top, 16.dp)
    }
    constrain(zoom) {
        end.linkTo(parent.end, 12.dp)
        bottom.linkTo(location.top, 8.dp)
    }
}

/**
 * Does nothing when the context is not a ComponentActivity.
 */
fun Context.backClick() {
    (this as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
}

/**
 * Sets the position directly, so the camera jumps to the segment's position and zoom without
 * animating.
 */
fun CameraPositionState.trafficFlowCamera(location: LocationViewModel, info: State<RouteSegment>) {
    position = CameraPosition.fromLatLngZoom(info.value.latLng, info.value.zoom)
}

// The marker and the camera follow the segment.
fun trafficFlowInit(cameraPositionState: CameraPositionState, markerState: MarkerState, info: State<RouteSegment>) {
    // Read once, so later changes to the segment are not followed unless this is called again.
    val segment = info.value
    markerState.position = segment.latLng
    cameraPositionState.position = CameraPosition.fromLatLngZoom(segment.latLng, segment.zoom)
}

/**
 * Suspends while the action flow is collected; DismissAction finishes the activity and any other
 * action re-centres the camera on the current routeState.
 */
suspend fun trafficFlowQuery(location: LocationViewModel, cameraPositionState: CameraPositionState, activity: FragmentActivity) {
    location.actionFlow.collect { action ->
        when (action) {
            LocationViewModel.MapAction.DismissAction -> activity.finish()
            else -> {
                // Uses routeState as it is when the action arrives, not a value carried by the
                // action.
                val segment = location.routeState.value
                cameraPositionState.position = CameraPosition.fromLatLngZoom(segment.latLng, segment.zoom)
            }
        }
    }
}

@androidx.compose.runtime.Composable
fun ConstraintLayoutScope.zoomBarConstraints(location: LocationViewModel) {
    val (zoomIn, zoomOut) = createRefs()
    // Each tap changes the zoom by one level through the view model, up for "+" and down for "-".
    ZoomButton(Modifier.constrainAs(zoomIn) { top.linkTo(parent.top) }, "+") { location.zoomBy(1f) }
    ZoomButton(Modifier.constrainAs(zoomOut) { top.linkTo(zoomIn.bottom, 4.dp) }, "-") { location.zoomBy(-1f) }
}

@androidx.compose.runtime.Composable
private fun ZoomButton(modifier: Modifier, label: String, onClick: () -> Unit) {
    Box(
        modifier
            .size(40.dp)
            .background(Color.White, RoundedCornerShape(8.dp))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(label, color = Color(0xE6000000), fontSize = 20.sp)
    }
}

@androidx.compose.runtime.Composable
fun ConstraintLayoutScope.trafficFlowMarketConstraints() {
    // A 16dp blue dot with a white ring, centred in the parent.
    val dot = createRef()
    Box(
        Modifier
            .constrainAs(dot) { centerTo(parent) }
            .size(16.dp)
            .border(2.dp, Color.White, CircleShape)
            .background(Color(0xFF2E63E8), CircleShape)
    )
}
