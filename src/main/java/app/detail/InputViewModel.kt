/*
 * Holds Compose state for a text input (its text, placeholder and active flag) and a stream of
 * one-off input events that a screen collects and reacts to.
 */
package app.detail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.brivono.track.find.gps.R
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class InputViewModel : ViewModel() {

    val text          : MutableState<String>  = mutableStateOf("")
    val placeholder   : MutableState<String>  = mutableStateOf("")
    val isActive      : MutableState<Boolean> = mutableStateOf(false)

    sealed interface Event {
        data class Value(val value: String) : Event
        object Empty : Event
        data class Dismissed(val id: Int = R.string.ad) : Event
    }

    /**
     * With one extra buffer slot and DROP_OLDEST, emitting never suspends, and an event not yet
     * collected is replaced by the next one.
     */
    val events: MutableSharedFlow<Event> =
        MutableSharedFlow(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

}
