/*
 * Sends a new tracking state for one user to UsersDataManager. On success, it replaces the view
 * model's pending item with a copy holding finalState, a zero LocationPoint and 0L. It then emits
 * a text message that depends on RouteFilter.
 */
package app.detail

import app.home.RouteFilter
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.api.PermissionResult.ListItem
import com.brivono.track.find.gps.api.subway.LocationPoint
import com.brivono.track.find.gps.manager.UsersDataManager
import com.ellaria.protect.SwiftProtect

suspend fun changeTrackState(
    viewModel: LocationViewModel,
    origin: ListItem,
    finalState: Int
) {
    // The change uses origin's userId, alias and acc, but the rebuilt item below copies those
    // fields from the current pendingMessage.
    val success = UsersDataManager.getInstance().modifyTrackingUser(
        origin.userId,
        origin.alias,
        origin.acc, finalState
    )
    if (success) {
        val pendingMessage = viewModel.pendingMessage.value
        val deferred = viewModel.events;
        val newPendingMessage =
            ListItem(
                pendingMessage.userId,
                pendingMessage.alias,
                finalState,
                LocationPoint(0.0, 0.0),
                pendingMessage.status,
                0L,
                pendingMessage.acc
            )
        viewModel.pendingMessage.value = newPendingMessage
        SwiftProtect.decode("")
        // Only items with status 1 produce a message: R.string.sp when RouteFilter accepts the
        // item, otherwise R.string.sq.
        if (newPendingMessage.status == 1) {
            if (RouteFilter.isValid(newPendingMessage)) {
                deferred.tryEmit(LocationViewModel.Message.Text(R.string.sp))
            } else {
                deferred.tryEmit(LocationViewModel.Message.Text(R.string.sq))
            }
        }
    }
    // This runs whether or not success was true, so the refresh flag clears either way. An
    // exception from modifyTrackingUser would skip it.
    viewModel.isRefreshing.value = false
}
