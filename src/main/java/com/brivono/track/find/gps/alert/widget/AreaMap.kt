/*
 * Renders the alert-area map screen: a Google Map centered on the view model's selected area, with
 * each saved area drawn as a ground overlay and helper-drawn label and box layered above it. The
 * view model supplies the selected area, sheet visibility and saved locations. It gets back the
 * camera state, a dragging flag and marker refresh calls. Position flows from the selected area
 * into the camera through followArea, and camera movement flows back to the view model through
 * cameraTarget for as long as the map stays composed.
 */
package com.brivono.track.find.gps.alert.widget

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.GroundOverlay
import com.google.maps.android.compose.GroundOverlayPosition
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberMarkerState
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.database.AlertArea

import app.areas.MapViewModel

class AreaMapScreen {
    

    /**
     * Shared helper whose label and box composables are stacked over the map in mapContent.
     */
    val helper = AreaCircleOverlay()


    @Composable
    fun AreaCircles(alertArea: List<AlertArea>) {
        // Remembered so the bitmap descriptor is built once, not on every recomposition, and is
        // reused for every area in the list.
        val circleIcon = remember { BitmapDescriptorFactory.fromResource(R.drawable.a0w) }

        alertArea.forEach { area ->
            val sizeInMeters = area.areaSize * 2

            // The centered anchor puts area.latLng at the middle of the image rather than at a
            // corner.
            GroundOverlay(
                position = GroundOverlayPosition.create(
                    area.latLng,
                    sizeInMeters.toFloat(),
                    sizeInMeters.toFloat()
                ),
                image = circleIcon,
                anchor = Offset(.5f, .5f)
            )
        }
    }

    @Composable
    fun mapContent(modifier: Modifier,vm: MapViewModel = viewModel()){
        // Box draws its children in order, so the label and box composed after the map appear on
        // top of it.
        Box(
            modifier.fillMaxSize(),
        ) {
            InnerGoogleMap()
            helper.AreaCircleLabel(Modifier)
            helper.AreaCircleBox(Modifier)
        }
    }

    @Composable
    fun MapIdeListener(cameraPositionState: CameraPositionState, vm: MapViewModel = viewModel()) {
        // The Unit key starts the collector once per entry into composition and cancels it when
        // this composable leaves.
        LaunchedEffect(Unit) {
            with(vm) {
                cameraTarget(cameraPositionState, vm)
            }
        }
    }

    @Composable
    fun InnerGoogleMap(vm: MapViewModel = viewModel()){
        val configuration = LocalConfiguration.current
        with(vm){
            // Reassigned on every recomposition to 90% of the screen width, so a 400dp-wide screen
            // gives 360.dp.
            maxRadius = (configuration.screenWidthDp * .9f).dp

            val selectedAreaState = remember { areaState }
            // A zero latitude ends composition here, before any map state is remembered, so
            // nothing is drawn.
            if (selectedAreaState.value.areaLat == 0.0) return

            val isSheetVisible = remember { isSheetVisible }

            // Seeded only on first composition; later moves come from followArea.
            val areaMarker = rememberMarkerState(position = selectedAreaState.value.latLng)
            // The initializer runs once, placing the camera at the selected area with that area's
            // own zoom.
            val cameraPositionState = rememberCameraPositionState {
                cameraPositionInit(selectedAreaState = selectedAreaState, vm = vm)
            }

            val circleRadiusDp = selectedAreaState.value.areaRadius.dp

            val circleIcon = painterResource(R.drawable.a0w)


            val uiSettings = remember { mutableStateOf(MapUiSettings()) }
            val mapProperties =
                remember { mutableStateOf(MapProperties(mapType = MapType.NORMAL)) }

            // Keyed on the coordinates, so the marker and camera move again whenever the selected
            // area's location changes.
            LaunchedEffect(selectedAreaState.value.latLng) {
                followArea(cameraPositionState, areaMarker, selectedAreaState)
            }

            val showHint = remember { mutableStateOf(false) }
            val showErrorMsg = remember { mutableStateOf(false) }
            val savedLocations = remember { savedLocations }

            MapIdeListener(cameraPositionState)

            // The map is composed only while the sheet is visible. Hiding it disposes the map and
            // its overlays.
            if (isSheetVisible.value) {
                val softKeyboardController = LocalSoftwareKeyboardController.current
                val focusManager = LocalFocusManager.current


                GoogleMap(
                    cameraPositionState = cameraPositionState,
                    properties = mapProperties.value,
                    uiSettings = uiSettings.value,
                    modifier = Modifier.fillMaxSize(),
                    onMapLoaded = {
                        CameraProjectionUpdater(
                            this@AreaMapScreen,
                            cameraPositionState,
                            vm,
                            showHint,
                            0
                        ).invoke()
                    },
                    onMapClick = {
                        // Tapping the map dismisses the search input
                        focusManager.clearFocus()
                        softKeyboardController?.hide()
                    }
                ) {
                    AreaCircles(savedLocations)
                }
            }

        }

    }

    /**
     * Hands the live camera state to the view model, then suspends indefinitely, collecting
     * movement until the calling effect is cancelled.
     */
    private suspend fun cameraTarget(cameraPositionState: CameraPositionState, vm: MapViewModel) {
        vm.cameraState = cameraPositionState
        // snapshotFlow emits only when isMoving actually changes, so each start and each stop of a
        // camera move is reported once.
        snapshotFlow { cameraPositionState.isMoving }.collect { moving ->
            vm.isDragging.value = moving
            // Markers refresh only after the camera settles, not on every frame of a drag.
            if (!moving) vm.updateMarkers()
        }
    }

    private fun CameraPositionState.cameraPositionInit(selectedAreaState: MutableState<AlertArea>, vm: MapViewModel) {
        position = CameraPosition.fromLatLngZoom(selectedAreaState.value.latLng, selectedAreaState.value.zoom.toFloat())
    }

    private fun followArea(
        cameraPositionState: CameraPositionState,
        areaMarker: MarkerState,
        selectedAreaState: MutableState<AlertArea>
    ) {
        areaMarker.position = selectedAreaState.value.latLng
        // Keeps the camera's current zoom, so a zoom level the user chose survives a change of
        // area.
        cameraPositionState.position = CameraPosition.fromLatLngZoom(selectedAreaState.value.latLng, cameraPositionState.position.zoom)
    }
}
