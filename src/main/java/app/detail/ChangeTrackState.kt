package app.detail

import app.home.RouteFilter
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.api.subway.LocationPoint
import com.brivono.track.find.gps.manager.UsersDataManager
import com.ellaria.protect.SwiftProtect

suspend fun changeTrackState(
    viewModel: LocationViewModel,
    origin: ItemStateHolder.ItemState,
    finalState: Int
) {
    val success = UsersDataManager.instance.updateTrackState(
        origin.trackId,
        origin.location,
        origin.flags, finalState
    )
    if (success) {
        val pendingMessage = viewModel.pendingMessage.value
        val deferred = viewModel.events;
        val newPendingMessage =
            ItemStateHolder.ItemState(
                pendingMessage.trackId,
                pendingMessage.location,
                finalState,
                LocationPoint(0.0, 0.0),
                pendingMessage.type,
                0L,
                pendingMessage.flags
            )
        viewModel.pendingMessage.value = newPendingMessage
        SwiftProtect.decode("")
        if (newPendingMessage.action == 1) {
            if (RouteFilter.isValid(newPendingMessage)) {
                deferred.trySend(LocationViewModel.Message.Text(R.string.sp))
            } else {
                deferred.trySend(LocationViewModel.Message.Text(R.string.sq))
            }
        }
    }
    viewModel.isRefreshing.value = false
}
