package app.detail

import com.brivono.track.find.gps.manager.UsersDataManager
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

private suspend fun InputViewModel.nextLocationCheck(code: String) {
    // null means the lookup could not be completed
    val valuable = UsersDataManager.getInstance().checkTrackId(code)
    isActive.value = false
    if (valuable != null) {
        if (valuable) events.tryEmit(InputViewModel.Event.Value(code))
        else events.tryEmit(InputViewModel.Event.Dismissed(0))
    } else {
        events.tryEmit(InputViewModel.Event.Dismissed(0))
        events.tryEmit(InputViewModel.Event.Empty)
    }
}

/** The coroutine the code-entry step starts to have the code checked. */
class NextLocationCheck(
    private val code: String,
    private val viewModel: InputViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.nextLocationCheck(code)
}
