/*
 * Turns raw pointer events into a throttled press-and-click. Each gesture consumes the first down
 * and holds scale true until the pointer lifts or is cancelled. The callback fires only when at
 * least clickIntervalMillis has passed since the last accepted click, and the caller-owned
 * lastClickTime carries that timestamp across gestures.
 */
package com.brivono.track.find.gps.composable

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope

// 自定义间隔手势
internal suspend fun PointerInputScope.clickScaleIntervalGesture(clickIntervalMillis: Long, onClickState: State<() -> Unit>, scale: MutableState<Boolean>, lastClickTime: MutableState<Long>) {
    awaitEachGesture {
        awaitFirstDown().also {
            it.consume()
        }
        scale.value = true
        // A null result means the press was cancelled, for example by a drag out of bounds, so
        // scale resets without a click.
        val up = waitForUpOrCancellation()
        scale.value = false
        if (up != null) {
            val currentTime = System.currentTimeMillis()
            // With a 500 ms interval and the last click at 1000, a release at 1400 is ignored and
            // the stored time stays 1000; a release at 1500 fires.
            if (currentTime - lastClickTime.value >= clickIntervalMillis) {
                lastClickTime.value = currentTime
                onClickState.value()
            }
        }
    }
}
