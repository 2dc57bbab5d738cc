// Stand-in for the unserved com.melody any_pop dialog library: a Compose Dialog that places its content
// at the edge its direction names. Only the members the app calls.
package com.melody.dialog.any_pop

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.SecureFlagPolicy

enum class DirectionState { LEFT, TOP, RIGHT, BOTTOM }

class AnyPopDialogProperties(
    val dismissOnBackPress: Boolean = true,
    val dismissOnClickOutside: Boolean = true,
    val securePolicy: SecureFlagPolicy = SecureFlagPolicy.Inherit,
    val direction: DirectionState = DirectionState.BOTTOM,
    val backgroundDimEnabled: Boolean = true,
    val durationMillis: Int = 250,
    val isAppearanceLightNavigationBars: Boolean = true,
)

@Composable
fun AnyPopDialog(
    modifier: Modifier,
    isActiveClose: Boolean,
    properties: AnyPopDialogProperties,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit,
) {
    if (isActiveClose) return
    /**
     * durationMillis, backgroundDimEnabled and isAppearanceLightNavigationBars are ignored here;
     * the library slides the content in and out over durationMillis.
     */
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = properties.dismissOnBackPress,
            dismissOnClickOutside = properties.dismissOnClickOutside,
            securePolicy = properties.securePolicy,
            usePlatformDefaultWidth = false
        )
    ) {
        val alignment = when (properties.direction) {
            DirectionState.LEFT -> Alignment.CenterStart
            DirectionState.TOP -> Alignment.TopCenter
            DirectionState.RIGHT -> Alignment.CenterEnd
            DirectionState.BOTTOM -> Alignment.BottomCenter
        }
        Box(modifier.fillMaxSize(), contentAlignment = alignment) { content() }
    }
}
