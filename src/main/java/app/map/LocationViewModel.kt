/*
 * Holds map camera state for a Compose screen in routeState, plus query text and a shared flow of
 * one-shot MapAction events. At construction it starts two coroutines: one follows device location
 * updates and recenters the map, the other fetches a fallback position on IO only when no current
 * address is known. The UI changes zoom through zoomBy and emits events through sendAction.
 */
package app.map

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.brivono.track.find.gps.alert.repository.LifecycleCallback
import com.brivono.track.find.gps.alert.repository.LocationRepository
import com.brivono.track.find.gps.api.subway.SubwayRepository
import com.brivono.track.find.gps.manager.LocationManager
import com.ellaria.protect.SwiftProtect
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LocationViewModel() : ViewModel() {
    var location : LifecycleCallback?=null
    val actionFlow = MutableSharedFlow<MapAction>()

    val routeState = mutableStateOf(RouteSegment())
    val queryState = mutableStateOf("")

    init {
        // Fixed reference points, built but not kept
        LatLng(34.0392371, -118.2487366)
        LatLng(35.6674826, 139.7042613)
        LatLng(37.5120714, 127.0255406)
    }

    private val repository = LocationRepository()

    private val exception =
        CoroutineExceptionHandler { _, th ->
            println(SwiftProtect.decode("") + th)
        }

    /**
     * Runs after the repository and exception initializers above, since Kotlin runs initializers
     * in declaration order, so the handler already exists when both launches use it.
     */
    init {
        viewModelScope.launch(exception) { locationObserver() }
        viewModelScope.launch(Dispatchers.IO + exception) { loadServer() }
    }

    fun onIconButtonClick() {
        sendAction(MapAction.RefreshAction)
    }

    fun zoomBy(delta: Float) {
        // Adds to the current zoom and sets moved, for example zoom 10 with delta 1.5 gives 11.5.
        routeState.value = routeState.value.copy(moved = true, zoom = routeState.value.zoom + delta)
    }


    fun sendAction(action: MapAction) {
        // Launched so callers need not suspend; with no active collector the emit returns at once
        // and the action is lost.
        viewModelScope.launch { actionFlow.emit(action) }
    }

    override fun onCleared() {
        super.onCleared()
        repository.removeListener()
    }


    private suspend fun locationObserver() {
        LocationManager.getInstance().locationFlow.collect {
            it?.let { location ->
                val llg = LatLng(location.latitude, location.longitude)
                // Passes three positional arguments to copy, keeping any remaining fields.
                routeState.value =
                    routeState.value.copy(true, llg, 18.923374f)
            }
        }
    }
    private suspend fun loadServer() {
        try {
            // Skips the fallback when an address is already known.
            if (LocationManager.getInstance().currentAddress != null) return
            val data = SubwayRepository.getLocation()

            withContext(Dispatchers.Main) {
                data?.let {
                    val llg = LatLng(it.latitude, it.longitude)
                    // Builds a fresh RouteSegment, so fields other than latLng and zoom take their
                    // defaults.
                    routeState.value = RouteSegment(latLng = llg, zoom = 10f)
                }
            }
        } catch (e: Exception) {
        }
    }

    sealed class MapAction {
        object RefreshAction : MapAction()
        object DismissAction : MapAction()
        object RetryAction : MapAction()
    }

}
