/*
 * Removes a tracked user by userId, then clears the refresh flag and emits an Idle message.
 * DeleteItemTask wraps this as a suspend function that takes a CoroutineScope.
 */
package app.detail

import com.brivono.track.find.gps.api.PermissionResult.ListItem
import com.brivono.track.find.gps.manager.UsersDataManager
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun delete(viewModel: LocationViewModel, info: ListItem) {

    UsersDataManager.getInstance().removeTrackingUser(info.userId)

    viewModel.isRefreshing.value = false

    viewModel.events.tryEmit(LocationViewModel.Message.Idle())
}

/** The coroutine the remove button starts. */
class DeleteItemTask(
    private val info: ListItem,
    private val viewModel: LocationViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Ignores both scope and the completion argument and runs delete with the captured item.
     */
    override suspend fun invoke(scope: CoroutineScope) = delete(viewModel, info)
}
