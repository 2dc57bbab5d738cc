/*
 * Shows a dialog with empty content and no platform default width while the given boolean state is
 * true, and sets that state back to false when the dialog requests dismissal.
 */
package app.areas

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun PoliceDialog(
    openDialog: MutableState<Boolean>,
    properties: DialogProperties=app.areas.dialogProperties
) {
    // With no keys, remember keeps the first state object across recompositions, so a different
    // MutableState passed later is not picked up.
    val dialogState = remember { openDialog }
    val onDismissRq = remember {
        fun()
            {
                dialogState.value = false

            }}
    if (dialogState.value) {
        Dialog(
            onDismissRequest = { onDismissRq() },
            properties = properties,
            content = {
            }
        )
    }
}


/**
 * Turning off the platform default width lets the dialog content set its own width.
 */
val dialogProperties=DialogProperties(
    usePlatformDefaultWidth = false
)
