/*
 * Fetches every transit line from SubwayRepository on the view-model scope and filters that list
 * locally for searches. searchCity reads stationsLiveData, so it only finds matches after loadData
 * has filled it; results go to nearbyStationsLiveData.
 */
package app.fragment

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brivono.track.find.gps.api.subway.TransitLine
import com.brivono.track.find.gps.ui.state.UiState
import androidx.lifecycle.viewModelScope
import com.brivono.track.find.gps.api.subway.SubwayRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class StationSearchViewModel : ViewModel() {

    val stationsLiveData = MutableLiveData<List<TransitLine>>()
    val titleLiveData = MutableLiveData<String>()
    val nearbyStationsLiveData = MutableLiveData<List<TransitLine>>()

    // Compose state for UI
    private val _uiState = mutableStateOf(UiState.LOADING)
    val uiState: MutableState<UiState> = _uiState

    lateinit var scope: CoroutineScope

    fun loadData() {
        _uiState.value = UiState.LOADING
        viewModelScope.launch {
            try {
                // Setting value directly works because viewModelScope runs on the main dispatcher.
                // Any exception from the repository switches the state to SERVER_ERROR.
                stationsLiveData.value = SubwayRepository.getLines()
                _uiState.value = UiState.SUCCESS
            } catch (e: Exception) {
                _uiState.value = UiState.SERVER_ERROR
            }
        }
    }

    // Lines whose city or name holds the text, ignoring case.
    fun searchCity(cityName: String) {
        val text = cityName.trim()
        // Before loadData finishes, the list is treated as empty, so the result is empty.
        nearbyStationsLiveData.value = stationsLiveData.value.orEmpty().filter {
            it.city.contains(text, ignoreCase = true) || it.name.contains(text, ignoreCase = true)
        }
    }

}
