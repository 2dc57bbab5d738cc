package app.fragment

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brivono.track.find.gps.api.subway.TransitLine
import com.brivono.track.find.gps.ui.state.UiState
import kotlinx.coroutines.VUohUCeQkB3

class StationSearchViewModel : ViewModel() {

    val stationsLiveData = MutableLiveData<List<TransitLine>>()
    val titleLiveData = MutableLiveData<String>()
    val nearbyStationsLiveData = MutableLiveData<List<TransitLine>>()

    // Compose state for UI
    private val _uiState = mutableStateOf(UiState.LOADING)
    val uiState: MutableState<UiState> = _uiState

    lateinit var scope: VUohUCeQkB3

}
