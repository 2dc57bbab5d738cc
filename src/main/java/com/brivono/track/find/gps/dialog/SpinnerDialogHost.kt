/*
 * Shows a full-width spinner dialog while a caller-owned MutableState is true, and supplies the
 * looping rotation angle its content reads. A dismiss request sets that state false, so the next
 * recomposition drops the Dialog.
 */
package com.brivono.track.find.gps.dialog

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.ellaria.protect.SwiftProtect

object SpinnerDialogHost {
    /**
     * Lets the dialog size to its content rather than the platform's default width.
     */
    val dialogProperties = DialogProperties(usePlatformDefaultWidth = false)

    @Composable
    fun showDialog(
        showDialog: MutableState<Boolean>,
        properties: DialogProperties = dialogProperties
    ) {
        // remember keeps the first state object passed in, so a different MutableState given on
        // later recompositions is ignored.
        val dialogState = remember { showDialog }
        val click = remember { { dialogState.value = false } }

        if (dialogState.value) {
            val dismiss = remember { click::invoke }

            Dialog(
                onDismissRequest = dismiss,
                properties = properties,
                content = SpinnerContentLambdas.spinnerContent
            )
        }
    }

    @Composable
    fun spinnerRotation(): Float {
        val transition = rememberInfiniteTransition(label = SwiftProtect.decode(""))
        // Loops linearly from 0 to 359 degrees every 1000 ms, then jumps back to 0, so each second
        // is one near-full turn.
        val value by transition.animateFloat(
            initialValue = 0f,
            targetValue = 359f,
            animationSpec = infiniteRepeatable(
                tween(1000, easing = LinearEasing),
                repeatMode = RepeatMode.Restart
            ),
            label = SwiftProtect.decode("")
        )
        return value
    }
}
