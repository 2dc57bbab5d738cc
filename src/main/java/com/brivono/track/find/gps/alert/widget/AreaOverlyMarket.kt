/*
 * Draws a circular area marker centred horizontally on the screen, with a pin in the middle and a
 * drag handle on its right edge, and a caption just above the circle. Both composables read shared
 * float states from MapViewModel. zoomLevel holds the circle's diameter in pixels, and areaRadius
 * is used as the vertical pixel coordinate of the circle's centre. Dragging the handle writes
 * zoomLevel. OverlyMarketEffect turns each new value into the image size in dp, and the label
 * recomposes from the same value so it stays above the top edge. Nothing is drawn while areaRadius
 * is 0.
 */
package com.brivono.track.find.gps.alert.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.areas.MapViewModel
import com.brivono.track.find.gps.R
import kotlin.math.roundToInt
import helpers.dpToPx

class AreaCircleOverlay {
    @Composable
    fun AreaCircleBox(modifier: Modifier, viewModel: MapViewModel = viewModel()) {
        // remember keeps the ViewModel's state objects themselves, so later reads of .value or
        // .floatValue still observe changes and trigger recomposition.
        val isInsideArea = remember { viewModel.isInsideArea }
        val areaRadius = remember { viewModel.areaRadius }
        // An area radius of exactly zero hides the whole overlay, and the return comes before the
        // effect and remembered state below are set up.
        if (areaRadius.floatValue == 0f) return

        // Both icons switch on isInsideArea, so reading it here recomposes the box whenever that
        // state flips.
        val mapCenterIconRes = if (isInsideArea.value) R.drawable.a0x else R.drawable.a0v
        val redPinIconRes = if (isInsideArea.value) R.drawable.z9 else R.drawable.z8

        val radiusPx = dpToPx(viewModel.currentRadius)
        val maxPx = dpToPx(viewModel.maxRadius)
        val defaultPx = dpToPx(viewModel.defaultRadius)
        val zoomFloatState = remember { viewModel.zoomLevel }
        val density = LocalDensity.current.density
        val screenWidthDp = LocalConfiguration.current.screenWidthDp.dp
        // Starting diameter in dp, used until OverlyMarketEffect first copies zoomLevel into it.
        val iconDpState = remember { mutableStateOf((radiusPx / density).dp) }
        val iconScaledSize = 36.dp

        OverlyMarketEffect(
            zoomLevel = zoomFloatState,
            iconDp    = iconDpState
        )

        // Centres a square of side radiusPx on the screen: with a 720 px wide screen and radiusPx
        // 400, offsetX is 160. offsetY puts the square's middle on areaRadius.
        val offsetX = ((dpToPx(screenWidthDp) - radiusPx) / 2f).roundToInt()
        val offsetY = (areaRadius.floatValue - radiusPx / 2f).roundToInt()
        // Remembered without keys, so the starting offset holds until the first drag replaces it.
        val (boxOffset, setBoxOffset) = remember { mutableStateOf(IntOffset(offsetX, offsetY)) }

        Box(
            modifier = modifier.offset { boxOffset }
        ) {
            // The circle image's size follows iconDpState, which OverlyMarketEffect keeps equal to
            // zoomLevel in dp.
            Image(
                modifier = Modifier.size(iconDpState.value),
                painter  = painterResource(mapCenterIconRes),
                contentDescription = "",
                contentScale = ContentScale.Crop
            )
            Image(
                modifier = Modifier
                    .size(32.dp, 52.dp)
                    .align(Alignment.Center)
                    .offset(y = (-10).dp),
                painter  = painterResource(redPinIconRes),
                contentDescription = ""
            )
            // Drag handle on the circle's edge; dragging resizes the area
            Image(
                modifier = Modifier
                    .size(iconScaledSize)
                    .offset {
                        // Puts the handle's centre at x equal to the diameter and y equal to half
                        // of it, which is the right edge at mid-height. zoomLevel is read at
                        // placement time, so the handle moves without recomposing the box.
                        val halfHandle = iconScaledSize.toPx() / 2f
                        IntOffset(
                            x = (zoomFloatState.floatValue - halfHandle).roundToInt(),
                            y = (zoomFloatState.floatValue / 2f - halfHandle).roundToInt()
                        )
                    }
                    .pointerInput(Unit) {
                        detectDragGestures { change, dragAmount ->
                            change.consume()
                            // The horizontal drag is doubled because the circle stays centred and
                            // grows on both sides. For example, from 400 px a 10 px drag right
                            // gives 420, the box shifts left by 10, and the handle moves 10 px on
                            // screen with the finger. Vertical drag is ignored, and the result is
                            // clamped between defaultPx and maxPx.
                            val newSize = (zoomFloatState.floatValue + dragAmount.x * 2f)
                                .coerceAtLeast(defaultPx)
                                .coerceAtMost(maxPx)
                            // This write resizes the circle through OverlyMarketEffect and moves
                            // the label in AreaCircleLabel.
                            zoomFloatState.floatValue = newSize
                            // Recentres the box for the new diameter, using the same formula as
                            // the starting offset.
                            setBoxOffset(
                                IntOffset(
                                    x = ((screenWidthDp.toPx() - newSize) / 2f).roundToInt(),
                                    y = (areaRadius.floatValue - newSize / 2f).roundToInt()
                                )
                            )
                        }
                    },
                painter  = painterResource(R.drawable.a00),
                contentDescription = ""
            )
        }
    }

    /**
     * Mirrors zoomLevel, a pixel value, into iconDp in dp. The collector starts once and receives
     * the current value and then each distinct change: at density 2.0, 420 px becomes 210 dp.
     */
    @Composable
    fun OverlyMarketEffect(
        zoomLevel: MutableFloatState,
        iconDp: MutableState<Dp>,
        viewModel: MapViewModel = viewModel()
    ) {
        val density = LocalDensity.current.density
        LaunchedEffect(Unit) {
            snapshotFlow { zoomLevel.floatValue }.collect { sizePx ->
                iconDp.value = (sizePx / density).dp
            }
        }
    }

    /**
     * Shows a rounded caption whose text depends on isInsideArea, placed above the circle.
     */
    @Composable
    @Preview(showBackground = true, showSystemUi = true)
    fun AreaCircleLabel(modifier: Modifier, viewModel: MapViewModel = viewModel()) {
        val isInsideArea = remember { viewModel.isInsideArea }
        val latestState by rememberUpdatedState(isInsideArea.value)
        val areaRadius = remember { viewModel.areaRadius }
        if (areaRadius.floatValue == 0f) return
        val zoomFloatState = remember { viewModel.zoomLevel }
        val labelText = if (latestState) stringResource(R.string.b3) else stringResource(R.string.h9)
        val screenWidthDp = LocalConfiguration.current.screenWidthDp.dp
        val labelWidth = 300.dp
        val labelHeight = 48.dp
        // Centres the label: with a 720 px screen and a 300 dp label at density 2 (600 px),
        // offsetX is 60.
        val offsetX = ((dpToPx(screenWidthDp) - dpToPx(labelWidth)) / 2f).roundToInt()
        // Puts the label's bottom edge on the circle's top. With areaRadius 800, zoomLevel 400 and
        // a 48 dp label at density 2 (96 px), offsetY is 800 - 96 - 200 = 504. Reading zoomLevel
        // here recomposes the label on each resize.
        val offsetY = (areaRadius.floatValue - dpToPx(labelHeight) - zoomFloatState.floatValue / 2f).roundToInt()
        Box(
            modifier = modifier
                .offset { IntOffset(offsetX, offsetY) }
                .size(labelWidth, labelHeight)
                .background(Color(0x7E111613), RoundedCornerShape(14.dp)),
            contentAlignment = Alignment.Center
        ) {
            // The text spans the full label width minus 13 dp on each side and is centred within
            // it.
            Text(
                modifier = Modifier
                    .width(labelWidth)
                    .padding(horizontal = 13.dp),
                text = labelText,
                color = Color(0xFFFFFFFF),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
        }
    }
}
