// PROVISIONAL (friends area): minimal copy of the home area's click effect (a pointer handler, like the real one).
package com.brivono.track.find.gps.composable

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.pointer.pointerInput

fun Modifier.commonClickEffect(enabled: Boolean, onClick: () -> Unit): Modifier = composed {
    val click = rememberUpdatedState(onClick)
    if (enabled) pointerInput(Unit) { detectTapGestures { click.value() } } else this
}
