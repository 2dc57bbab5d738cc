package app.areas

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brivono.track.find.gps.database.AlertArea
import com.brivono.track.find.gps.database.AreaTypeConverter

class AreaViewModel: ViewModel() {
    val text = mutableStateOf("")
    val uiEvents = MutableLiveData<UiEvent>()
    val enabled = mutableStateOf(false)

    fun postEvent(event: UiEvent) {
        uiEvents.value = event
    }

    abstract class UiEvent {
        object Empty : UiEvent()
        data class ShowArea(val area: AlertArea) : UiEvent()
    }

    val homeArea = mutableStateOf(AlertArea(AreaTypeConverter.AreaType.HOME, 126975))
    val companyArea = mutableStateOf(AlertArea(AreaTypeConverter.AreaType.COMPANY, 126975))
    val schoolArea = mutableStateOf(AlertArea(AreaTypeConverter.AreaType.SCHOOL, 126975))
    val otherArea = mutableStateOf(AlertArea(AreaTypeConverter.AreaType.OTHER, 126975))
    val areas = mutableStateListOf<AlertArea>()
}
