package com.brivono.track.find.gps.alert.widget

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.GroundOverlay
import com.google.maps.android.compose.GroundOverlayPosition
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.QMaWwd4BVibrv8dhA39UkMzFIl
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberMarkerState
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.database.AlertArea

import app.areas.MapViewModel

class AreaMap {
    

    val helper = AreaCircleBoxOwner()


    @Composable
    fun AreaCircles(alertArea: List<AlertArea>) {
        val circleIcon = remember { BitmapDescriptorFactory.fromResource(R.drawable.a0w) }

        alertArea.forEach { area ->
            val sizeInMeters = area.areaSize * 2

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
        Box(
            modifier.fillMaxSize(),
        ) {
            InnerGoogleMap()
            helper.SearchBar(Modifier.align(Alignment.TopCenter).padding(top = 20.dp))
            helper.AreaCircleBox(Modifier)
        }
    }

    @Composable
    fun MapIdeListener(cameraPositionState: CameraPositionState, vm: MapViewModel = viewModel()) {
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
            maxRadius = (configuration.screenWidthDp * .9f).dp

            val selectedAreaState = remember { selectedArea }
            if (selectedAreaState.value.areaLat == 0.0) return

            val isSheetVisible = remember { isSheetVisible }

            val areaMarker = rememberMarkerState(position = selectedAreaState.value.latLng)
            val cameraPositionState = rememberCameraPositionState {
                cameraPositionInit(selectedAreaState = selectedAreaState, vm = vm)
            }

            val circleRadiusDp = selectedAreaState.value.radius.dp

            val circleIcon = painterResource(R.drawable.a0w)


            val uiSettings = remember { mutableStateOf(QMaWwd4BVibrv8dhA39UkMzFIl(255)) }
            val mapProperties =
                remember { mutableStateOf(MapProperties(mapType = MapType.NORMAL)) }

            LaunchedEffect(selectedAreaState.value.latLng) {
                followArea(cameraPositionState, areaMarker, selectedAreaState)
            }

            val showHint = remember { mutableStateOf(false) }
            val showErrorMsg = remember { mutableStateOf(false) }
            val savedLocations = remember { savedLocations }

            MapIdeListener(cameraPositionState)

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
                            hint = showHint,
                            cameraPositionState = cameraPositionState
                        )
                    },
                    onMapClick = {
                        // Tapping the map dismisses the search input
                        focusManager.clearFocus()
                        softKeyboardController?.hide()
                    }
                ) {
                    ConstrainBottomBlock(
                        savedLocations = savedLocations,
                        showHint
                    )
                }
            }

        }

    }
}
