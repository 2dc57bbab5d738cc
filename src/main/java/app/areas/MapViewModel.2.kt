package app.areas

import android.content.pm.PackageManager
import android.graphics.Point
import android.os.Build
import androidx.annotation.StringRes
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.maps.android.compose.CameraPositionState
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.alert.repository.CountryLocations
import com.brivono.track.find.gps.alert.repository.LifecycleCallback
import com.brivono.track.find.gps.alert.repository.LocationRepository
import com.brivono.track.find.gps.alert.repository.PlacesRepository
import com.brivono.track.find.gps.database.AlertArea
import com.brivono.track.find.gps.database.AreaTypeConverter
import com.ellaria.protect.SwiftProtect
import ads.nativead.LanguagePrefs
import app.context.MainApplication
import app.geo.Calculator
import app.location.ui.ScaleFactorLambda
import java.util.Locale
import kotlin.math.roundToInt
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest

class MapViewModel : ViewModel() {
    val searchQuery = mutableStateOf("")
    val areaState = mutableStateOf(AlertArea())
    val hasLocationPermission = mutableStateOf(true)
    val isSaving = mutableStateOf(false)
    val showPermissionDialog = mutableStateOf(false)
    val isLocationEnabled = mutableStateOf(true)
    val isSearchActive = mutableStateOf(false)
    val isDragging = mutableStateOf(false)
    val isInsideArea = mutableStateOf(false)
    val isMapLoaded = mutableStateOf(false)
    val actionFlow = MutableSharedFlow<MapAction>()
    val areaType = mutableStateOf(AreaTypeConverter.AreaType.HOME)
    val areaRadius = mutableFloatStateOf(0f)

    val screenCenter = Point(0, 0)
    val isLoading = mutableStateOf(false)
    val eventFlow = MutableSharedFlow<MapAction>()
    val placePredictions = mutableStateOf<List<AutocompletePrediction>?>(null)
    val placesClient = PlacesRepository()
    val countryLocations = CountryLocations()
    val locationRepository = LocationRepository()
    var lastQuery: String = ""
    var permissionStateSource: LifecycleCallback? = null
    val defaultRadius = 120f
    var maxRadius = 320f
    var currentRadius = defaultRadius
    val zoomLevel = mutableFloatStateOf(0f)
    val isSheetVisible = mutableStateOf(false)
    val savedLocations = mutableStateListOf<AlertArea>()
    val ioDispatcher = CoroutineExceptionHandler { _, _ -> }
    var cameraState: CameraPositionState? = null

    fun checkLocationPermission(activity: FragmentActivity) {
        viewModelScope.launch(Dispatchers.IO + ioDispatcher) {
            permissionStateSource?.permissionState?.collectLatest(LocationPermissionCollector(this@MapViewModel))
        }
        viewModelScope.launch {
            LocationPermissionWaiter(activity,this@MapViewModel)
        }
    }
    fun sendAction(action: MapAction) {
        viewModelScope.launch {
            eventFlow.emit(action)
        }
    }
    internal fun saveToLocal() {
        if (areaState.value.areaName.isEmpty()) {
            sendAction(MapAction.ToastResAction(R.string.pm))
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(
                    MainApplication.AppHolder.context(),
                    SwiftProtect.decode("")
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                showPermissionDialog.value = true
                return
            }
        }
        if (cameraState != null) {
            val safeScale = (currentRadius / 2 * scaleFactor.value).roundToInt()
            val radius = Calculator.distance(
                cameraState!!.projection?.fromScreenLocation(Point(0, 0)) ?: LatLng(0.0, 0.0),
                cameraState!!.projection?.fromScreenLocation(Point(0, safeScale)) ?: LatLng(0.0, 0.0)
            ).toInt().toDouble()

            var area = areaState.value.copy(
                areaRadius = radius
            )

            val centerLat = cameraState!!.position.target.latitude
            val centerLng = cameraState!!.position.target.longitude

            area.apply {
                areaSize = currentRadius
                areaLat = centerLat
                areaLng = centerLng
                latLng = LatLng(centerLat, centerLng)
            }

            viewModelScope.launch(Dispatchers.IO + ioDispatcher) {
                saveToLocalTask(area,this@MapViewModel)
            }
        }
    }
    internal fun updateMarkers() {
        val currentLocations = savedLocations.toList()
        for (location in currentLocations) {
            var insideCircle = isInsideArea
            cameraState?.let {
                val center = it.projection?.toScreenLocation(location.latLng)
                if (center != null) {
                    val distanceX = (center.x - screenCenter.x)
                    val distanceY = (center.y - screenCenter.y)
                    val totalDistance = sqrt(distanceX.toDouble() * distanceX + distanceY.toDouble() * distanceY)
                    if (totalDistance <= scaleFactor.value * ((currentRadius + location.areaSize) / 2)) {
                        insideCircle.value = true
                        return
                    }
                }
            }
            insideCircle.value = false
        }
    }
    internal val scaleFactor: Lazy<Float> = lazy(ScaleFactorLambda(2))
    internal fun setHomeAddress(activity: FragmentActivity) {
        val strings = activity.getString(R.string.al)
        val currentLang = LanguagePrefs.currentLanguage()

        val location = run {
            val default = countryLocations.defaultLocation
            if (currentLang != null) {
                when (currentLang) {
                    Locale.KOREAN.language -> countryLocations.flags
                    Locale.JAPANESE.language -> countryLocations.japanLocation
                    else -> default
                }
            } else default
        }
        areaState.value = areaState.value.copy(
            areaName = strings,
            latLng = location,
            areaLat = location.latitude,
            areaLng = location.longitude
        )
    }
    override fun onCleared() {
        super.onCleared()
        placesClient.cancellationSource.cancel()
        locationRepository.locationManager.callback = null
        locationRepository.locationManager.fusedClient?.removeLocationUpdates(locationRepository.locationManager.locationCallback)
        locationRepository.locationManager.fusedClient = null
    }
    sealed class MapAction {
        object OpenSettingsAction : MapAction()
        object RequestPermissionAction : MapAction()
        data class MessageAction(val message: String) : MapAction()
        object ConfirmAction : MapAction()
        object DismissAction : MapAction()
        data class ToastResAction(@param:StringRes val messageRes: Int) : MapAction()
        data class PlaceSelected(val place: AutocompletePrediction) : MapAction()
        object ClearAction : MapAction()
        object RetryAction : MapAction()
    }
}
