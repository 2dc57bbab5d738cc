package components

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import app.areas.MapViewModel

/** Progress shown while a place search runs. */
class FlagDialog {
    @Composable
    fun Show(viewModel: MapViewModel = viewModel()) {
        val isLoading = remember { viewModel.isLoading }
        if (!isLoading.value) return
        Dialog(onDismissRequest = { isLoading.value = false }) {
            CircularProgressIndicator()
        }
    }
}
