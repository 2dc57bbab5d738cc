/*
 * Drives a press-scale flag from pointer input. Scale is true while the pointer is down and false
 * once it lifts or is cancelled. onClickState is read at release time, so the latest lambda runs,
 * and only for a real up.
 */
package com.brivono.track.find.gps.composable

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope

// 修改器缩放手势
internal suspend fun PointerInputScope.clickScaleModifierGesture(onClickState: State<() -> Unit>, scale: MutableState<Boolean>) {
    awaitEachGesture {
        val down = awaitFirstDown()
        // Consumes only a down that is a fresh press change.
        if (down.pressed != down.previousPressed) {
            down.consume()
        }
        scale.value = true
        val up = waitForUpOrCancellation()
        scale.value = false
        if (up != null) {
            onClickState.value()
        }
    }
}
