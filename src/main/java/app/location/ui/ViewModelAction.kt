/*
 * Runs one of four no-argument callbacks picked by selector, each casting the captured viewModel
 * and state to what its branch needs and returning Unit. Mutable state is read when the callback
 * runs, not when it is built, so each call acts on the latest value.
 */
package app.location.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsTracker
import app.areas.AreaViewModel
import app.areas.MapViewModel
import app.detail.AddFriendActivity
import app.detail.LocationViewModel
import com.brivono.track.find.gps.api.PermissionResult
import com.brivono.track.find.gps.database.AlertArea
import com.ellaria.protect.SwiftProtect

// Shared body for several no-argument callbacks on view models; the selector picks which one runs.
internal class ViewModelAction(
    private val viewModel: ViewModel,
    private val state: Any?,
    private val selector: Int,
) : () -> Any? {

    /**
     * Selectors other than 0, 1 and 2 all take the else branch; a mismatched view model or state
     * throws ClassCastException.
     */
    override fun invoke(): Any? {
        when (selector) {
            0 -> {
                (viewModel as app.location.ui.MapViewModel).prepareBottomExpressShowWhenOnBack()
                val activity =
                    (state as app.location.ui.MapViewModel.MapAction.ShowRewardedAd).activity
                AddFriendActivity.launcher.start(activity,
                    true)
                return Unit
            }
            1 -> {
                AnalyticsTracker.getInstance().trackEvent(SwiftProtect.decode(""), null)
                val item = (state as MutableState<*>).value as PermissionResult.ListItem
                (viewModel as LocationViewModel).selectedMessage.value = item
                return Unit
            }
            2 -> {
                // A false value does nothing; only true tracks both events and sends
                // ConfirmAction.
                if ((state as State<*>).value as Boolean) {
                    AnalyticsTracker.getInstance().trackEvent(SwiftProtect.decode(""), null)
                    AnalyticsTracker.getInstance().trackEvent(SwiftProtect.decode(""), null)
                    (viewModel as MapViewModel).sendAction(MapViewModel.MapAction.ConfirmAction)
                }
                return Unit
            }
            else -> {
                val event = AreaViewModel.UiEvent.ShowArea((state as MutableState<*>).value as AlertArea)
                (viewModel as AreaViewModel).postEvent(event)
                return Unit
            }
        }
    }
}
