/*
 * Holds the state of a map screen where the user places an alert area, sets its size and saves it.
 * Compose state fields drive the UI, and user actions become MapAction values emitted on eventFlow
 * for a collector elsewhere to handle. Place search runs through PlacesRepository: searchQuery
 * starts a search, placesCollect gathers the predictions, and a chosen place's location comes back
 * through onAreaLocation into areaState. Saving reads the camera projection to turn the on-screen
 * circle into a radius in meters, and updateMarkers uses the same projection to test overlap with
 * savedLocations. onCleared releases the places and location resources.
 */
package app.areas

import android.content.pm.PackageManager
import android.graphics.Point
import android.os.Build
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.maps.android.compose.CameraPositionState
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.alert.repository.CountryLocations
import com.brivono.track.find.gps.alert.repository.LocationRepository
import com.brivono.track.find.gps.alert.repository.PermissionHelper
import com.brivono.track.find.gps.alert.repository.PlaceLocation
import com.brivono.track.find.gps.alert.repository.PlacesRepository
import com.brivono.track.find.gps.database.AlertArea
import com.brivono.track.find.gps.database.AreaTypeConverter
import com.ellaria.protect.SwiftProtect
import ads.nativead.LanguagePrefs
import app.context.MainApplication
import geo.DistanceUtils
import java.util.Locale
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.math.roundToInt
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest

class MapViewModel : ViewModel() {

    /**
     * Coroutine exception handler registered under the given key; it prints the exception to
     * standard output after a decoded prefix instead of rethrowing it.
     */
    class LoggingExceptionHandler(key: CoroutineContext.Key<*>) :
        AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            println(SwiftProtect.decode("") + exception)
        }
    }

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
    val actionFlow = MutableSharedFlow<Boolean>()
    val areaType = mutableStateOf(AreaTypeConverter.AreaType.HOME)
    val areaRadius = mutableFloatStateOf(0f)
    val showSaveDialog = mutableStateOf(false)
    val nameEditable = mutableStateOf(false)
    val modeRowLabel = mutableStateOf(false)
    val isAdShowing = mutableStateOf(false)

    /**
     * Screen-pixel point that updateMarkers measures each saved area's projected center against;
     * Point's x and y fields stay mutable even though the reference is val.
     */
    val screenCenter = Point(0, 0)
    val isLoading = mutableStateOf(false)
    val eventFlow = MutableSharedFlow<MapAction>()
    val placePredictions = mutableStateOf<List<AutocompletePrediction>?>(null)
    val placesClient = PlacesRepository()
    val countryLocations = CountryLocations()
    val locationRepository = LocationRepository()
    /**
     * Remembered text that onAreaLocation copies into areaTitle, so it must be set before the
     * place location arrives.
     */
    var lastQuery: String = ""
    var permissionHelper: PermissionHelper? = null
    /**
     * Sizes are in dp and describe the circle's diameter; saveToLocal and updateMarkers halve them
     * and multiply by scaleFactor to get a pixel radius.
     */
    val defaultRadius = 120.dp
    var maxRadius = 320.dp
    var currentRadius = defaultRadius
    val zoomLevel = mutableFloatStateOf(0f)
    val isSheetVisible = mutableStateOf(false)
    /**
     * Areas that updateMarkers tests for overlap with the circle being placed.
     */
    val savedLocations = mutableStateListOf<AlertArea>()
    /**
     * Handler that swallows every exception; it is added to the IO launches so a failure there
     * ends only that coroutine.
     */
    val ioDispatcher = CoroutineExceptionHandler { _, _ -> }
    /**
     * Left null until the map supplies it; without it saveToLocal does nothing and updateMarkers
     * leaves the flag untouched.
     */
    var cameraState: CameraPositionState? = null

    fun checkLocationPermission(activity: FragmentActivity) {
        // When permissionHelper is null this coroutine ends at once; otherwise collectLatest
        // restarts the collector on each new permission state.
        viewModelScope.launch(Dispatchers.IO + ioDispatcher) {
            permissionHelper?.permissionState?.collectLatest(LocationPermissionCollector(this@MapViewModel))
        }
        // Launched without a dispatcher, so the waiter runs on viewModelScope's default main
        // dispatcher alongside the IO collector.
        viewModelScope.launch(block = LocationPermissionWaiter(activity, this@MapViewModel))
    }

    /**
     * Emitting inside a launched coroutine keeps callers non-suspending; with no subscriber on
     * eventFlow, the shared flow drops the action.
     */
    fun sendAction(action: MapAction) {
        viewModelScope.launch {
            eventFlow.emit(action)
        }
    }

    /**
     * Only announces the query as an event; the actual lookup happens when a collector calls
     * searchQuery.
     */
    fun searchPlaces(query: String) {
        sendAction(MapAction.MessageAction(query))
    }

    fun searchQuery(query: String) {
        lastQuery = query
        searchQuery.value = query
        placesClient.search(query)
    }

    fun onPredictionClick(prediction: AutocompletePrediction) {
        sendAction(MapAction.PlaceSelected(prediction))
    }

    fun getSelectedPlaceDetail(prediction: AutocompletePrediction) {
        // The primary text becomes the area title once onAreaLocation receives this prediction's
        // location.
        lastQuery = prediction.getPrimaryText(null).toString()
        placesClient.fetchLocation(prediction)
    }

    fun onAreaButtonClick() {
        sendAction(MapAction.ConfirmAction)
    }

    fun onPermissionIconClick(isEnabled: Boolean) {
        if (isEnabled) permissionHelper?.onResumed()
    }

    fun loadAllExistAreaCircle(areaInfo: AlertArea?) {
        viewModelScope.launch(Dispatchers.IO + ioDispatcher, block = LoadAreaCirclesLambda(this, areaInfo))
    }

    fun delete() {
        viewModelScope.launch(Dispatchers.IO + ioDispatcher, block = DeleteAreaLambda(this))
    }

    /**
     * coroutineScope keeps this call suspended while both helper blocks and the predictions
     * collection run, so it returns only when all of them finish.
     */
    suspend fun placesCollect(): Unit = coroutineScope {
        launch { with(PlacesCollectBlock(this@MapViewModel)) { invoke() } }
        launch { with(LocationPermissionBlock(this@MapViewModel)) { invoke() } }
        placesClient.predictions.collect {
            showPermissionDialog.value = false
            // An empty result keeps the previous predictions on screen instead of clearing them.
            if (it.isNotEmpty()) {
                placePredictions.value = it
            }else {
                // No predictions: tell the user on the main thread
                withContext(Dispatchers.Main) {
                    Toast.makeText(MainApplication.getInstance(), MainApplication.getInstance().getString(R.string.qh), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    internal fun onAreaLocation(wg: PlaceLocation?) {
        // A null location or null latLng leaves areaState unchanged, but the dialog is still
        // hidden.
        wg?.latLng?.let {
            areaState.value = areaState.value.copy(areaTitle = lastQuery, latLng = it, areaLat = it.latitude, areaLng = it.longitude)
        }
        showPermissionDialog.value = false
    }

    internal fun saveToLocal() {
        // An area without a title is rejected with a toast before any permission or camera work.
        if (areaState.value.areaTitle.isEmpty()) {
            sendAction(MapAction.ToastResAction(R.string.pm))
            return
        }

        // From Android Q on, a runtime permission check can stop the save and show the permission
        // dialog instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(
                    MainApplication.getInstance(),
                    SwiftProtect.decode("")
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                showPermissionDialog.value = true
                return
            }
        }
        if (cameraState != null) {
            // Pixel length of the circle's radius, e.g. 120dp at density 2.75 gives 120 / 2 * 2.75
            // = 165 px.
            val safeScale = (currentRadius.value / 2 * scaleFactor.value).roundToInt()
            // Projects two points 165 px apart vertically to map coordinates and takes their
            // distance, so the radius follows the current zoom; a missing projection falls back to
            // LatLng(0.0, 0.0) for both points. The result is truncated to whole units.
            val radius = DistanceUtils.computeDistanceBetween(
                cameraState!!.projection?.fromScreenLocation(Point(0, 0)) ?: LatLng(0.0, 0.0),
                cameraState!!.projection?.fromScreenLocation(Point(0, safeScale)) ?: LatLng(0.0, 0.0)
            ).toInt().toDouble()

            var area = areaState.value.copy(
                areaRadius = radius
            )

            val centerLat = cameraState!!.position.target.latitude
            val centerLng = cameraState!!.position.target.longitude

            // The mutations touch only the copy, so areaState keeps its old values; the saved
            // center is the camera target, not areaState's latLng.
            area.apply {
                areaSize = currentRadius.value
                areaLat = centerLat
                areaLng = centerLng
                latLng = LatLng(centerLat, centerLng)
            }

            // Hands the finished area to the suspending saveToLocal overload on the IO dispatcher.
            viewModelScope.launch(Dispatchers.IO + ioDispatcher) {
                saveToLocal(area)
            }
        }
    }

    /**
     * Sets isInsideArea to true as soon as any saved circle overlaps the current one, or to false
     * when none does; with an empty list the flag is left as it was.
     */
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
                    // Two circles overlap when their centers are no farther apart than the sum of
                    // their radii; for example a 120dp and a 200dp circle at density 2 overlap
                    // within 2 * 160 = 320 px.
                    if (totalDistance <= scaleFactor.value * ((currentRadius.value + location.areaSize) / 2)) {
                        insideCircle.value = true
                        // This return is non-local: it leaves updateMarkers entirely, so later
                        // locations cannot reset the flag to false.
                        return
                    }
                }
            }
            insideCircle.value = false
        }
    }

    /**
     * Display density read once on first use and reused as the dp-to-pixel multiplier.
     */
    internal val scaleFactor: Lazy<Float> = lazy { MainApplication.getInstance().resources.displayMetrics.density }

    internal fun setHomeAddress(activity: FragmentActivity) {
        val strings = activity.getString(R.string.al)
        val currentLang = LanguagePrefs.currentLanguage()

        // Picks a starting location from the app language: Korean uses countryLocations.flags,
        // Japanese uses japanLocation, and any other or no language uses defaultLocation.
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
            areaTitle = strings,
            latLng = location,
            areaLat = location.latitude,
            areaLng = location.longitude
        )
    }

    /**
     * Cancels pending places requests, detaches the location callback and stops fused location
     * updates so no callbacks reach this cleared ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        placesClient.cancellationSource.cancel()
        locationRepository.locationManager.callback = null
        locationRepository.locationManager.fusedClient?.removeLocationUpdates(locationRepository.locationManager.locationCallback)
        locationRepository.locationManager.fusedClient = null
    }

    /**
     * Events carried on eventFlow; the object cases carry no data, while the data classes carry a
     * query, a string resource or a chosen prediction.
     */
    sealed class MapAction {
        object OpenSettingsAction : MapAction()
        object RequestPermissionAction : MapAction()
        data class MessageAction(val query: String) : MapAction()
        object ConfirmAction : MapAction()
        object DismissAction : MapAction()
        data class ToastResAction(@param:StringRes val messageRes: Int) : MapAction()
        data class PlaceSelected(val prediction: AutocompletePrediction) : MapAction()
        object ClearAction : MapAction()
        object RetryAction : MapAction()
    }
}
