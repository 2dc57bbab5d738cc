/*
 * Both server calls set isLoading to false once the call returns. addFriend passes the raw result
 * to AddFriendAction. modifyTrackUserInfo emits its own Finish or Toast on events, which
 * initObserver collects.
 */
package app.detail

import android.app.Activity
import androidx.annotation.StringRes
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.manager.UsersDataManager
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.MutableSharedFlow

/** The add-friend screen's state: the name, the chosen avatar tile, and the add and edit calls to the server. */
class UiState2 : ViewModel() {
    val nameInput: MutableState<String> = mutableStateOf("")
    /**
     * Tile 3 is the avatar in place until the user picks another or edit mode fills in the
     * friend's own.
     */
    val selectedIndex: MutableIntState = mutableIntStateOf(3)
    val isLoading: MutableState<Boolean> = mutableStateOf(false)
    val kind: MutableState<Boolean> = mutableStateOf(false)
    val visibleState: MutableState<Boolean> = mutableStateOf(false)

    sealed interface Event {
        class Toast(@StringRes val resId: Int) : Event
        object Finish : Event
    }

    /**
     * There is no replay and the extra buffer holds 4. emit does not suspend while fewer than 4
     * events are waiting for a slow collector, and an event emitted with no collector present is
     * dropped.
     */
    val events = MutableSharedFlow<Event>(extraBufferCapacity = 4)

    /**
     * Blank means empty or whitespace only. The name is trimmed only when it is sent.
     */
    fun isNameValid(name: String): Boolean = name.isNotBlank()

    suspend fun addFriend(code: String, name: String, avatar: Int, screen: WeakReference<Activity>) {
        val result = UsersDataManager.getInstance().addTrackingUser(code, name.trim(), avatar)
        isLoading.value = false
        // The weak reference does not keep the activity alive during the call. If the activity is
        // gone by the time the call returns, the result is not reported.
        if (screen.get() != null) AddFriendAction(this, result).invoke()
    }

    suspend fun modifyTrackUserInfo(code: String, name: String, avatar: Int) {
        val manager = UsersDataManager.getInstance()
        // Keeps the friend's current flag. It falls back to 1 when the cache has no list, or no
        // entry for this code.
        val state = manager.usersFlow.replayCache.firstOrNull()?.items?.firstOrNull { it.userId == code }?.flag ?: 1
        val saved = manager.modifyTrackingUser(code, name.trim(), avatar, state)
        isLoading.value = false
        // Only a saved change closes the screen. On failure the screen stays open with the entered
        // values.
        if (saved) {
            events.emit(Event.Finish)
        } else {
            events.emit(Event.Toast(R.string.friends_failed))
        }
    }
}
