/*
 * Builds the home screen from composables on viewModel, in a fixed order: unless lookupValue
 * reports true, it observes permissions, then registers a resume callback keyed on
 * uiState.effectKey, then shows the guide, rating card, main content, dialogs and buttons, and
 * last tries a notification open.
 */
package app.home

import app.actions.ContextCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import com.brivono.track.find.gps.dialog.SplashDialog
import lifecycle.RegisterLifecycleEvents
import lookup.lookupValue
import rating.CardActions

class ScreenContent(
    val viewModel: MainActivity,
    val uiState: HomeViewModel
) {
    @Composable
    fun Content() {
        // The cast throws if the looked-up value is not a Boolean.
        val inspectionMode = lookupValue(
            "\uffdf\uffd3\uffa8\uff92\ufffc\ufffd\uffec\ufff1\ufff8\uffff\uffe4\ufff8\uffbe\uffe5\uffc1\ufff1\uffff\ufff5\uffbd\uffb7\ufffd\uffe5\uffb8\uffe8\ufff1\uffe8\uffe6\ufffb\uffe0"
        ) as Boolean
        if (!inspectionMode) {
            viewModel.ObservePermissions()
        }

        // Keyed on viewModel, so the callback is rebuilt only when that object changes.
        val onResume = remember(viewModel) {
            ContextCallback(viewModel, 3)
        }
        RegisterLifecycleEvents(uiState.effectKey, onResume, null)

        viewModel.PermissionGuide()

        CardActions.RatingContent(uiState.ratingData, CardActions.defaultOptions)

        viewModel.MainContent()
        viewModel.bottomBar()
        viewModel.ShowDialog()
        // The delegated state is captured once.
        val ratingVisible by remember { uiState.ratingVisible }
        SplashDialog.Show(ratingVisible)

        viewModel.ActionButtons()

        viewModel.notificationOpener.AttemptNotificationOpen()
    }
}
