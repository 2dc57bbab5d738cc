/*
 * Holds a location detail screen's state as Compose MutableState objects that the UI reads and
 * writes directly, and exposes several of them under a second name. It also offers a stream of
 * one-off messages. Calling init starts track-state observation that lasts as long as the
 * ViewModel.
 */
package app.detail

import androidx.annotation.StringRes
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.home.RouteFilter
import com.brivono.track.find.gps.api.PermissionResult.ListItem
import com.brivono.track.find.gps.ui.state.UiState
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class LocationViewModel : ViewModel() {

    val uiState:          MutableState<UiState>              = mutableStateOf(UiState.SUCCESS)
    /**
     * This is the same MutableState instance as uiState, not a copy, so a write through either
     * name is seen by both; the other aliases below work the same way.
     */
    val uiStateAlias:     MutableState<UiState>              = uiState
    val isLoading:        MutableState<Boolean>              = mutableStateOf(false)
    val isLoadingAlias:   MutableState<Boolean>              = isLoading
    val isRefreshing:     MutableState<Boolean>              = mutableStateOf(false)
    val isRefreshingView: MutableState<Boolean>              = isRefreshing
    val selectedMessage:  MutableState<ListItem?> = mutableStateOf(null)
    val selectedMessageView: MutableState<ListItem?> = selectedMessage
    /**
     * Unlike selectedMessage, this never starts null: it begins at RouteFilter.defaultValue().
     */
    val pendingMessage:   MutableState<ListItem> = mutableStateOf(RouteFilter.defaultValue())

    sealed class Message {
        class Text(@StringRes val resId: Int) : Message()
        class Idle : Message()
    }

    val events: MutableSharedFlow<Message> =
        MutableSharedFlow(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val isVisible: MutableState<Boolean> = mutableStateOf(false)

    // Keeps the shown friend in step with the friends list.
    fun init() {
        // Runs in viewModelScope, so it is cancelled when the ViewModel is cleared; each call to
        // init launches another coroutine.
        viewModelScope.launch { observeTrackStates(this@LocationViewModel) }
    }
}
