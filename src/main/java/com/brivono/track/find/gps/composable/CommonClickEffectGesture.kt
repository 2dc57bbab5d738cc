/*
 * Gives components a press-dim effect. Alpha drops to 0.7 while pressed and returns to 1.0 after
 * release or cancellation, and a completed tap runs the current click lambda. With enable false,
 * both the dimming and the click are skipped.
 */
package com.brivono.track.find.gps.composable

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope

import kotlinx.coroutines.coroutineScope

// 公用组件点击手势
internal suspend fun PointerInputScope.commonClickEffectGesture(enable: Boolean, alpha: MutableFloatState, clickState: State<() -> Unit>) {
    detectTapGestures(onPress = {
        if (enable) {
            coroutineScope {
                alpha.floatValue = 0.7f
            }
        }
        try {
            // Suspends until the pointer lifts, and throws if the press is cancelled instead.
            this.awaitRelease()
        } catch (e: Exception) {
            // a cancelled press still restores the alpha below
        }
        if (enable) {
            coroutineScope {
                alpha.floatValue = 1.0f
            }
        }
    }, onTap = {
        if (enable) {
            // onTap runs only for a completed tap, after onPress has seen the release.
            clickState.value()
        }
    })
}
