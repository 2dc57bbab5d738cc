/*
 * Resizes an area circle from drag gestures, keeping its size in imageSize and clamping it to
 * imageMinSize..imageMaxSize. After each drag step it recomputes the circle's top-left so the
 * circle stays centered on the screen width horizontally and on centerMarketTop vertically. The
 * new offset goes out through changeCenterOffset, so the caller positions the circle.
 */
package com.brivono.track.find.gps.alert.widget

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

suspend fun PointerInputScope.handleAreaCircleDrag(
    owner: AreaCircleOverlay,
    imageSize: MutableFloatState,
    imageMinSize: Float,
    imageMaxSize: Float,
    screenWithDp: Float,
    changeCenterOffset: (IntOffset) -> Unit,
    centerMarketTop: MutableFloatState
) {
    // The axis that moved more sets the direction: a positive value grows the circle and anything
    // else shrinks it, by 2.5 times the larger component. For example, dragAmount (3, -8) gives
    // mainDrag -8 and shrinks the size by 20.
    detectDragGestures(onDrag = { change, dragAmount ->
        change.consume()

        // 1. Calculate resizing logic based on drag amount
        val dragX = dragAmount.x
        val dragY = dragAmount.y
        var newImageSize = imageSize.floatValue
        val mainDrag = if (abs(dragY) >= abs(dragX)) dragY else dragX
        val dragSpeed = max(abs(dragX), abs(dragY)) * 2.5f

        if (mainDrag > 0) newImageSize += dragSpeed else newImageSize -= dragSpeed
        // 2. Clamp size within min and max bounds
        newImageSize = max(newImageSize, imageMinSize)
        newImageSize = min(newImageSize, imageMaxSize)
        // 3. Calculate new top-left offset for the circle (centered at center point)
        val newLeft = ((screenWithDp.dp.toPx() - newImageSize) / 2).roundToInt()
        val newTop = (centerMarketTop.floatValue - (newImageSize / 2)).roundToInt()
        imageSize.floatValue = newImageSize

        changeCenterOffset(
            IntOffset(
                x = newLeft,
                y = newTop
            )
        )
    })
}
