/*
 * Shows a full-width dialog holding ActionButtonsContent while the view model's permission-dialog
 * state is true and the permission is not granted. The dialog and its content share that one state
 * object, so a dismissal sets it to false and the next composition returns early.
 */
package components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import app.areas.MapViewModel
import app.ui.compose.ActionButtonsContent
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted

/** Asks to confirm the location permission the area alerts need, while the editor shows its permission dialog. */
class PermissionPrompt {
    @OptIn(ExperimentalPermissionsApi::class)
    @Composable
    fun Prompt(permissionState: PermissionState, viewModel: MapViewModel = viewModel()) {
        val expanded = remember { viewModel.showPermissionDialog }
        // A granted permission hides the dialog even while the state still asks for it.
        if (!expanded.value || permissionState.status.isGranted) return
        val content = remember(viewModel) { ActionButtonsContent(viewModel, expanded) }
        Dialog(
            onDismissRequest = { expanded.value = false },
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            // The content is called directly as a (Composer, Int) function, with the current
            // composer and 0 for its change flags.
            content(androidx.compose.runtime.currentComposer, 0)
        }
    }
}
