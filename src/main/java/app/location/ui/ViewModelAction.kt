package app.location.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.ViewModel
import app.areas.AreaViewModel
import app.areas.MapViewModel
import app.detail.AddFriendActivity
import app.detail.LocationViewModel
import com.brivono.track.find.gps.database.AlertArea
import com.ellaria.protect.SwiftProtect

// Shared body for several no-argument callbacks on view models; the selector picks which one runs.
internal class ViewModelAction(
    private val viewModel: ViewModel,
    private val state: Any?,
    private val selector: Int,
) : ComposeCallbacks.Action {

    override fun invoke(): Any? {
        when (selector) {
            0 -> {
                (viewModel as LocationController).prepareBottomExpressShowWhenOnBack()
                val activity =
                    (state as LocationController.MapAction.ShowRewardedAd).activity
                AddFriendActivity.Launcher.start(activity,
                    true)
                return Unit
            }
            1 -> {
                AnalyticsTracker.Logger2.log(SwiftProtect.decode(""))
                val item = (state as MutableState<*>).value as MessageList.ListItem
                (viewModel as LocationViewModel).messageState.value = item
                return Unit
            }
            2 -> {
                if ((state as State<*>).value as Boolean) {
                    ActionDispatcher.EventLogger.log(SwiftProtect.decode(""))
                    ActionDispatcher.EventLogger.log(SwiftProtect.decode(""))
                    (viewModel as MapViewModel).sendAction(MapViewModel.Action.ConfirmAction)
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
