package app.detail

import androidx.annotation.StringRes
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.home.RouteFilter
import com.brivono.track.find.gps.ui.state.UiState
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class LocationViewModel : ViewModel() {

    val uiState:          MutableState<UiState>              = mutableStateOf(UiState.SUCCESS)
    val uiStateAlias:     MutableState<UiState>              = uiState
    val isLoading:        MutableState<Boolean>              = mutableStateOf(false)
    val isLoadingAlias:   MutableState<Boolean>              = isLoading
    val isRefreshing:     MutableState<Boolean>              = mutableStateOf(false)
    val isRefreshingView: MutableState<Boolean>              = isRefreshing
    val selectedMessage:  MutableState<ItemStateHolder.ItemState?> = mutableStateOf(null)
    val selectedMessageView: MutableState<ItemStateHolder.ItemState?> = selectedMessage
    val pendingMessage:   MutableState<ItemStateHolder.ItemState> = mutableStateOf(RouteFilter.defaultValue())

    sealed class Message2 {
        class Text(@StringRes val resId: Int) : Message2()
        class Idle : Message2()
    }

    val events: MutableSharedFlow<Message2> =
        MutableSharedFlow(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val isVisible: MutableState<Boolean> = mutableStateOf(false)
}
