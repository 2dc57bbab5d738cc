/*
 * Hosts a Compose map whose points, distance and current address come from a RouteViewModel, which
 * a static composition local hands to every composable below. Map taps go to ContentLambda and
 * marker taps to MarkerClickHandler. The line is drawn only once two points exist, and the
 * distance text only when it is non-empty. The camera state is saveable and survives recreation. A
 * change in the markers state triggers a zoom to the selected marker, and the zoom buttons move
 * the camera in coroutines tied to the composition.
 */
package app.compose

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import com.brivono.track.find.gps.R
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerComposable
import com.google.maps.android.compose.Polyline
import com.google.maps.android.compose.rememberMarkerState
import kotlinx.coroutines.launch

// Host of the distance map: each tap on the map adds a point, tapping a point's marker removes it.
class ComposeHomeActivity : FragmentActivity() {
    val viewModel: RouteViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called on every onCreate, including after a configuration change, while the view model
        // itself survives the change.
        viewModel.startDistanceMapJobs()
        onBackPressedDispatcher.addCallback(this, ExitBackCallback(this, "", this))
        // LocalProviderContent(this) returns a composable function, which is invoked at once
        // inside setContent.
        setContent { LocalProviderContent(this)() }
    }

    @Composable
    fun Content() {
        // Everything below reads the view model from LocalAppState; a composable outside this
        // provider would hit the error default.
        CompositionLocalProvider(LocalAppState provides viewModel) {
            Column(Modifier.fillMaxSize()) {
                AdBannerSection()
                Box(Modifier.weight(1f).fillMaxWidth()) {
                    // The map library's saver keeps the camera across recreation; the initial
                    // position applies only when nothing was saved.
                    val cameraPositionState = rememberSaveable(saver = CameraPositionState.Saver, init = DistanceMapCameraState {
                        position = CameraPosition.fromLatLngZoom(LatLng(34.0392371, -118.2487366), 10f)
                    })
                    MapScreen(cameraPositionState)
                    DistanceLabel(Modifier.align(Alignment.TopCenter))
                    ZoomButtons(Modifier.align(Alignment.CenterEnd), cameraPositionState)
                }
            }
        }
    }

    @Composable
    fun AdBannerSection() {
    }

    @Composable
    fun MapScreen(cameraPositionState: CameraPositionState) {
        val vm = LocalAppState.current
        val context = LocalContext.current
        // Remembered per view model, so recompositions reuse the same tap handler.
        val addPoint = remember(vm) { ContentLambda(0, vm, context) }
        // Restarts whenever the markers value changes, cancelling any zoom that is still running.
        LaunchedEffect(vm.markers.value) { zoomToSelectedMarker(vm, cameraPositionState) }
        GoogleMap(
            modifier = Modifier.fillMaxSize(),
            cameraPositionState = cameraPositionState,
            uiSettings = MapUiSettings(zoomControlsEnabled = false),
            onMapClick = { addPoint(it) }
        ) {
            MarkersContent()
            RouteLine()
        }
    }

    @Composable
    fun MarkersContent() {
        val vm = LocalAppState.current
        // The index feeds both the marker's state key and its 1-based title, so the first point is
        // titled 1.
        vm.state.value.points.forEachIndexed { index, point -> DrawMarker(point, index) }
        // Drawn only while an address is known; its label text comes from a string resource.
        vm.currentAddress.value?.let { LabeledMarker(LatLng(it.latitude, it.longitude), stringResource(R.string.ko)) }
    }

    @Composable
    fun DrawMarker(latLng: LatLng, index: Int) {
        val vm = LocalAppState.current
        val scope = rememberCoroutineScope()
        // The state key joins the index and the position, so a point that changes either gets a
        // fresh marker state rather than the old position.
        Marker(
            state = rememberMarkerState(key = "$index$latLng", position = latLng),
            title = "${index + 1}",
            onClick = MarkerClickHandler(scope, vm, latLng)
        )
    }

    @Composable
    fun LabeledMarker(latLng: LatLng, label: String) {
        // Keyed by the label, and the composed badge is rendered as the marker's icon.
        MarkerComposable(label, state = rememberMarkerState(key = label, position = latLng), title = label) {
            Text(label, color = Color.White, fontSize = 12.sp, modifier = Modifier.background(Color(0xFF00AF67), RoundedCornerShape(6.dp)).padding(4.dp))
        }
    }

    @Composable
    fun RouteLine() {
        val points = LocalAppState.current.state.value.points
        // A line needs two points; with fewer, nothing is drawn.
        if (points.size >= 2) {
            Polyline(points = points, color = Color(0xFF2E63E8), width = 8f)
        }
    }

    @Composable
    private fun DistanceLabel(modifier: Modifier) {
        val distance = LocalAppState.current.state.value.distance
        // An empty distance leaves the label out of the layout entirely.
        if (distance.isEmpty()) return
        Text(
            distance,
            modifier = modifier.padding(16.dp).background(Color.White, RoundedCornerShape(12.dp)).padding(horizontal = 16.dp, vertical = 8.dp),
            color = Color(0xE6000000),
            fontSize = 16.sp
        )
    }

    @Composable
    private fun ZoomButtons(modifier: Modifier, cameraPositionState: CameraPositionState) {
        val scope = rememberCoroutineScope()
        Column(modifier.padding(12.dp)) {
            // Each tap launches its own coroutine, so quick taps may start several camera moves at
            // once.
            ZoomButton("+") { scope.launch { zoomInCamera(cameraPositionState) } }
            ZoomButton("-") { scope.launch { ZoomOutAction(cameraPositionState) } }
        }
    }

    @Composable
    private fun ZoomButton(label: String, onClick: () -> Unit) {
        Box(
            Modifier.padding(2.dp).size(40.dp).background(Color.White, RoundedCornerShape(8.dp)).clickable(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            Text(label, color = Color(0xE6000000), fontSize = 20.sp)
        }
    }

    companion object {
        /**
         * A static local, so a new provided value recomposes all content under the provider; with
         * no provider, the default throws.
         */
        @JvmField
        val LocalAppState: ProvidableCompositionLocal<RouteViewModel> = staticCompositionLocalOf { error("No RouteViewModel") }
    }
}
