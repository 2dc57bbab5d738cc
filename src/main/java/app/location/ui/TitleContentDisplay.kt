/*
 * Builds the location screen in Compose: a full-screen GoogleMap driven by the view model's
 * location and map properties, with a bottom sheet for the fix's name and address and a wrapping
 * row of action chips. Almost every chip forwards a MapAction with the activity to
 * MapViewModel.handleAction, which does the navigation; sharing the address is the only action
 * done here. The fix is read from viewModel.location on each composition, so a new fix redraws the
 * sheet and moves the camera.
 */
package app.location.ui

import android.content.ClipDescription
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brivono.track.find.gps.R
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.rememberCameraPositionState

/** The location screen: the map on the shown fix, its name and address, and the screen's actions. */
class TitleContentDisplay {

    @Composable
    fun HeaderContent(viewModel: MapViewModel, activity: LocationActivity) {
        // Reading the state value here subscribes this composable, so it recomposes on every new
        // fix.
        val fix = viewModel.location.value
        val cameraState = rememberCameraPositionState()
        // Keyed on the fix's coordinates, the effect restarts only when the position changes, not
        // when only the name or address does; CameraUpdater gets the location state cast to
        // MutableState<Any?> and is invoked with the camera state.
        LaunchedEffect(fix.latLng) { CameraUpdater(viewModel.location as androidx.compose.runtime.MutableState<Any?>, 0)(cameraState) }
        Box(Modifier.fillMaxSize()) {
            GoogleMap(
                modifier = Modifier.fillMaxSize(),
                cameraPositionState = cameraState,
                properties = viewModel.mapState.value,
                onMapLoaded = { MapReadyRunnable(viewModel).run() }
            ) {
                // A latitude or longitude of exactly 0.0 counts as no fix yet, and then no marker
                // is drawn.
                if (fix.latLng.latitude != 0.0 && fix.latLng.longitude != 0.0) {
                    ListRenderer(0, MarkerOverlay(), viewModel.location)()
                }
            }
            Column(
                Modifier.align(Alignment.BottomCenter).fillMaxWidth()
                    .background(Color.White, RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
                    .navigationBarsPadding().padding(16.dp)
            ) {
                // Falls back to a string resource when the fix has no item or alias; tapping the
                // name opens the nearby places.
                Text(
                    fix.item?.alias ?: stringResource(R.string.qq),
                    Modifier.clickable { viewModel.handleAction(MapViewModel.MapAction.OpenNearbyPlaces(activity)) },
                    fontSize = 18.sp, color = Color(0xCC000000)
                )
                // An empty address shows a placeholder resource instead.
                Text(fix.address.ifEmpty { stringResource(R.string.lt) }, fontSize = 14.sp, color = Color(0x99000000))
                // The raw address is passed for sharing, so an empty address shares empty text,
                // not the placeholder.
                Actions(viewModel, activity, fix.address)
            }
        }
    }

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    private fun Actions(viewModel: MapViewModel, activity: LocationActivity, address: String) {
        // FlowRow moves chips onto a new line when the width runs out.
        FlowRow(Modifier.fillMaxWidth().padding(top = 12.dp)) {
            Action(R.string.loc_directions) { viewModel.handleAction(MapViewModel.MapAction.OpenDirections(activity)) }
            Action(R.string.loc_street_view) { viewModel.handleAction(MapViewModel.MapAction.OpenStreetView(activity)) }
            Action(R.string.o7) { viewModel.handleAction(MapViewModel.MapAction.OpenPlaces(activity)) }
            Action(R.string.loc_open_in_maps) { viewModel.handleAction(MapViewModel.MapAction.OpenGoogleMaps(activity)) }
            Action(R.string.loc_map_type) { viewModel.handleAction(MapViewModel.MapAction.OpenMapStyle(activity)) }
            Action(R.string.rn) {
                // Sends the address as plain text; createChooser with a null title always shows
                // the system chooser, even when one app is the default.
                val share = Intent(Intent.ACTION_SEND).setType(ClipDescription.MIMETYPE_TEXT_PLAIN).putExtra(Intent.EXTRA_TEXT, address)
                activity.startActivity(Intent.createChooser(share, null))
            }
            Action(R.string.loc_settings) { viewModel.handleAction(MapViewModel.MapAction.OpenSettings(activity)) }
        }
    }

    /**
     * One chip: the outer padding spaces the chips apart, background and clickable cover the same
     * rounded area, and the inner padding sizes the label inside it.
     */
    @Composable
    private fun Action(label: Int, onClick: () -> Unit) {
        Text(
            stringResource(label),
            Modifier.padding(4.dp).background(Color(0x142E63E8), RoundedCornerShape(16.dp)).clickable(onClick = onClick)
                .padding(horizontal = 12.dp, vertical = 8.dp),
            color = Color(0xFF2E63E8), fontSize = 14.sp
        )
    }
}
