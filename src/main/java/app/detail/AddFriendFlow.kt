/*
 * Connects the add-friend screens to their view models. ContentRoot puts the view model, code,
 * mode and payload into composition locals. AddFriendTask turns a server result code into a
 * one-shot event. The two suspend collectors turn events into toasts, screen closes or the next
 * step. Events travel through shared flows that have no replay, so a collector must already be
 * running when an event is emitted, or the event is lost.
 */
package app.detail

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.viewModelScope
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.manager.UsersDataManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Content below reads these values from the locals, not from parameters, so all four must be
 * provided here for it to find them.
 */
@Composable
fun ContentRoot(
    code: String,
    vm: UiState2,
    payload: AddFriendActivity.Launcher.Payload,
    addMode: Boolean,
    screen: AddFriendActivity,
) {
    CompositionLocalProvider(
        AddFriendActivity.localViewModel provides vm,
        AddFriendActivity.localText provides code,
        AddFriendActivity.localEnabled provides addMode,
        AddFriendActivity.localPayload provides payload,
    ) {
        TrackedUserEditContent(screen, vm).invoke(currentComposer, 0)
    }
}

/** Answers the outcome of an add: done, already a friend, an unknown code, or a failure. */
object AddFriendTask {
    @JvmStatic
    fun launch(vm: UiState2, update: UsersDataManager.UsersUpdate): Job = vm.viewModelScope.launch {
        // Runs in viewModelScope, so the emit is cancelled if the view model is cleared first.
        // Code 0 finishes the screen and codes 3 and 4 show their own messages. Every other value,
        // including 1, 2 and negative codes, shows the generic failure toast.
        when (update.resultCode) {
            0 -> vm.events.emit(UiState2.Event.Finish)
            3 -> vm.events.emit(UiState2.Event.Toast(R.string.friends_exists))
            4 -> vm.events.emit(UiState2.Event.Toast(R.string.friends_code_invalid))
            else -> vm.events.emit(UiState2.Event.Toast(R.string.friends_failed))
        }
    }
}

/** Shows the add / edit outcomes; when editing, fills in the friend's current name and avatar first. */
suspend fun initObserver(screen: AddFriendActivity) {
    val vm = screen.viewModel
    val code = screen.intent.getStringExtra(AddFriendActivity.extraContent)
    // A missing extra counts as true, so only an intent that explicitly passes false gets
    // prefilled fields.
    if (!screen.intent.getBooleanExtra(AddFriendActivity.extraShowBack, true)) {
        // Reads only the latest cached emission of usersFlow. If nothing has been emitted yet, or
        // the code is not in the list, the fields keep their defaults: an empty name and tile 3.
        UsersDataManager.getInstance().usersFlow.replayCache.firstOrNull()?.items
            ?.firstOrNull { it.userId == code }
            ?.let {
                vm.nameInput.value = it.alias
                vm.selectedIndex.intValue = it.acc
            }
    }
    // collect does not return while the flow stays active, so this call suspends for the life of
    // the calling coroutine, and code placed after it would not run.
    vm.events.collect { event ->
        when (event) {
            is UiState2.Event.Toast -> Toast.makeText(screen, event.resId, Toast.LENGTH_SHORT).show()
            UiState2.Event.Finish -> screen.finish()
        }
    }
}

/** The code-entry step: a code the server knows opens the name and avatar step. */
suspend fun observeCodeEntry(screen: AddFriendActivity, input: InputViewModel) {
    // Like initObserver, this suspends in collect until its coroutine is cancelled.
    input.events.collect { event ->
        when (event) {
            is InputViewModel.Event.Value -> {
                AddFriendActivity.launcher.launch(screen, event.value)
                // Finishing right after the launch means the new step replaces this one instead of
                // stacking on top of it.
                screen.finish()
            }
            is InputViewModel.Event.Dismissed ->
                if (event.id != 0) Toast.makeText(screen, event.id, Toast.LENGTH_SHORT).show()
            InputViewModel.Event.Empty -> Toast.makeText(screen, R.string.friends_failed, Toast.LENGTH_SHORT).show()
        }
    }
}
