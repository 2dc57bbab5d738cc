/*
 * Holds the Compose state for the areas screen: input text, an enabled flag, one preset AlertArea
 * per area type, a list of areas and a dialog flag. One-shot screen events go through a LiveData
 * of UiEvent, and addDataListener runs AreaDataListener in the background against this view model.
 */
package app.areas

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivono.track.find.gps.database.AlertArea
import com.brivono.track.find.gps.database.AreaTypeConverter
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AreaViewModel: ViewModel() {
    val text = mutableStateOf("")
    val uiEvents = MutableLiveData<UiEvent>()
    val enabled = mutableStateOf(false)

    /**
     * Uses LiveData's setValue, which must be called on the main thread.
     */
    fun postEvent(event: UiEvent) {
        uiEvents.value = event
    }

    abstract class UiEvent {
        object Empty : UiEvent()
        data class ShowArea(val area: AlertArea) : UiEvent()
    }

    val homeArea = mutableStateOf(AlertArea(areaType = AreaTypeConverter.AreaType.HOME))
    val companyArea = mutableStateOf(AlertArea(areaType = AreaTypeConverter.AreaType.COMPANY))
    val schoolArea = mutableStateOf(AlertArea(areaType = AreaTypeConverter.AreaType.SCHOOL))
    val otherArea = mutableStateOf(AlertArea(areaType = AreaTypeConverter.AreaType.OTHER))
    val areas = mutableStateListOf<AlertArea>()
    val isDialogVisible = mutableStateOf(false)
    /**
     * Discards every exception from the listener coroutine, so a failure ends it silently instead
     * of crashing the app.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, _ -> }

    fun addDataListener() {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            AreaDataListener(this@AreaViewModel).invokeSuspend()
        }
    }
}
