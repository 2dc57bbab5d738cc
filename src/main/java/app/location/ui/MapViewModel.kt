package app.location.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.maps.android.compose.MapProperties
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.ads.SwiftAdsControl
import com.brivono.track.find.gps.database.Alert
import com.brivono.track.find.gps.manager.LocationManager
import com.brivono.track.find.gps.map.model.MapTypes
import com.brivono.track.find.gps.utils.ConnectionChecker
import com.brivono.track.find.gps.utils.OpenMapFallback
import com.ellaria.protect.SwiftProtect
import app.ads.AdPlacements
import app.config.EventLogger
import app.home.RouteFilter
import app.context.MainApplication
import app.detail.DetailActivity
import app.places.SelectedRouteResult
import app.route.RouteState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.UUID

class MapViewModel : ViewModel() {
    private val handler = Handler(Looper.getMainLooper())

    /* ---------- UI STATE ---------- */

    private val _isAdLoading = mutableStateOf(false)
    private val _isRefreshing = mutableStateOf(false)
    private val _routeState = mutableStateOf(RouteState())
    private val _mapState = mutableStateOf(MapProperties(mapType = MapTypes.GENERAL_MAP.mapType))

    private val _isSettingsShown = mutableStateOf(false)
    private val _alertState = mutableStateOf<Alert?>(null)
    private val _isLocating = mutableStateOf(false)

    val isReady = mutableStateOf(false)

    private var _sessionId = mutableStateOf(UUID.randomUUID().toString())

    /* ---------- UI STATE ---------- */

    private val _isMenuOpen = mutableStateOf(false)
    val isMapReady = mutableStateOf(false)

    val bottomExpressBackAction = MutableLiveData<Runnable?>(null)

    fun showAdThen(activity: Activity, whichAd: String, onDone: () -> Unit) {
        if (!ConnectionChecker.isConnected(activity))
            return
        if (!SwiftAdsControl.isAdEnabled(whichAd)) {
            onDone()
            return
        }

        _isAdLoading.value = true
        SwiftAdsControl.showAdOrContinue(activity, whichAd) {
            _isAdLoading.value = false
            onDone()
        }
    }

    fun prepareBottomExpressShowWhenOnBack() {
        viewModelScope.launch(Dispatchers.Main) {
            bottomExpressBackAction.value = Runnable {

            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        handler.removeCallbacksAndMessages(null)
    }

    /* ---------- INTENT HANDLER ---------- */

    fun handleAction(action: Action) {

        when (action) {

            is Action.DismissDialog -> {
                EventLogger.log(SwiftProtect.decode(""))
                val manager = LocationManager.instance
                if (manager.currentLocation == null) {
                    manager.start()
                } else {
                    _routeState.value = _routeState.value.copy(
                        refreshedAt = System.currentTimeMillis()
                    )
                }
            }

            is Action.OpenStreetMapApp -> {
                showAdThen(action.activity, AdPlacements.resolve(action.activity, SwiftProtect.decode(""))) {

                }
            }

            is Action.OpenNearbyPlaces -> {
                EventLogger.log(SwiftProtect.decode(""))
                val context = action.context
                val defaultRouteQuery = context.getString(R.string.lt)
                val selectedRoute = with(_routeState.value) {
                    (if (isSelected) RouteFilter.parse(defaultRouteQuery) else selected)
                        ?: RouteFilter.parse(defaultRouteQuery)
                }
                context.startActivity(
                    Intent(context, DetailActivity::class.java).apply {
                        putExtra(SwiftProtect.decode(""), selectedRoute)
                        putExtra(SwiftProtect.decode(""), _routeState.value.isSelected)
                    }
                )
            }

            is Action.OpenMapStyle -> {
                EventLogger.log(SwiftProtect.decode(""))
                showAdThen(action.activity, AdPlacements.resolve(action.activity, SwiftProtect.decode(""))) {
                    applyMapSettings()
                }
            }

            is Action.OpenSettings -> {
                EventLogger.log(SwiftProtect.decode(""))

                showAdThen(action.activity, AdPlacements.resolve(action.activity, SwiftProtect.decode(""))) {

                }
            }

            is Action.OpenGoogleMaps -> {
                val routeState = _routeState.value
                if (routeState.isSelected) {
                    Toast.makeText(
                        action.activity,
                        R.string.lv,
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                if (routeState.isRefreshing) {
                    Toast.makeText(
                        action.activity,
                        R.string.oz,
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                val address = LocationManager.instance.currentAddress?.getLatLng()
                if (address == null) {
                    Toast.makeText(
                        action.activity,
                        R.string.sg,
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                val uri = SwiftProtect.decode("") +
                        "${address.latitude}" + "" + "${address.longitude}" +
                        SwiftProtect.decode("") +
                        "${routeState.target.latitude}" + "" + "${routeState.target.longitude}"
                val mapIntent = Intent(
                    SwiftProtect.decode(""),
                    Uri.parse(uri)
                )
                mapIntent.setPackage(SwiftProtect.decode(""))
                val application = MainApplication.coreComponent()
                if (mapIntent.resolveActivity(application.packageManager) != null) {
                    mapIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    try {
                        application.startActivity(mapIntent)
                    } catch (e: Exception) {
                    }
                } else {
                    OpenMapFallback.fallbackOpenMap(
                        application,
                        uri
                    )
                }
            }

            is Action.RefreshMapType -> {
                applyMapSettings()
            }

            is Action.OpenStreetView -> {
                EventLogger.log(SwiftProtect.decode(""))

                showAdThen(action.activity, AdPlacements.resolve(action.activity, SwiftProtect.decode(""))) {
                    if (_routeState.value.isSelected) {
                        action.activity.startActivity(
                            StreetViewActivity.toIntent(
                                action.activity,
                                _routeState.value.selected!!.position,
                                showAd = false
                            )
                        )
                    } else {
                        LocationManager.instance.currentLocation?.let {
                            action.activity.startActivity(
                                StreetViewActivity.toIntent(
                                    action.activity,
                                    it.latLng,
                                    showAd = false
                                )
                            )
                        }
                    }
                }
            }

            is Action.OpenDirections -> {
                EventLogger.log(SwiftProtect.decode(""))
                showAdThen(action.activity, AdPlacements.resolve(action.activity, SwiftProtect.decode(""))) {
                    when {
                        _routeState.value.isSelected -> {
                            action.activity.startActivity(
                                DirectionsActivity.toIntent(
                                    context = action.activity,
                                    route = _routeState.value.selected!!,
                                    showAd = false
                                )
                            )
                        }

                        LocationManager.instance.currentAddress != null -> {
                            val currentLatLng = LocationManager.instance.currentAddress!!.getLatLng()
                            val missingRoute = SelectedRouteResult(
                                id = UUID.randomUUID().toString(),
                                name = SwiftProtect.decode(""),
                                position = currentLatLng,
                                address = LocationManager.instance.currentAddress!!.getAddressLine(),
                                local = LocationManager.instance.currentAddress!!.countryName,
                                isLocal = false,
                                source = ""
                            )
                            action.activity.startActivity(
                                DirectionsActivity.toIntent(
                                    action.activity,
                                    missingRoute,
                                    showAd = false
                                )
                            )
                        }

                        else -> {
                            action.activity.startActivity(
                                DirectionsActivity.toIntent(
                                    action.activity,
                                    null,
                                    showAd = false
                                )
                            )
                        }
                    }
                }
            }

            is Action.OpenPlaces -> {
                EventLogger.log(SwiftProtect.decode(""))

                showAdThen(action.activity, AdPlacements.resolve(action.activity, SwiftProtect.decode(""))) {
                    action.activity.startActivity(
                        SearchActivity.toIntent(
                            action.activity,
                            _routeState.value.label,
                            showAd = false
                        )
                    )
                }
            }

            is Action.ShowRewardedAd -> {
                EventLogger.log(SwiftProtect.decode(""))
                showAdThen(action.activity, AdPlacements.resolve(action.activity, SwiftProtect.decode(""))) {

                }
            }

            is Action.ShowInterstitialAd -> {
                EventLogger.log(SwiftProtect.decode(""))
                showAdThen(action.activity, AdPlacements.resolve(action.activity, SwiftProtect.decode(""))) {

                }
            }

            is Action.ShowPermissionDialog -> {
                EventLogger.log(SwiftProtect.decode(""))
                _isSettingsShown.value = true
            }

            is Action.LoadFailed -> {
                EventLogger.log(SwiftProtect.decode(""))
                throw NullPointerException()
            }

        }
    }

    private fun applyMapSettings() {
        val mapType = MapTypes.values()[MapTypePreferences.getSavedMapType(MainApplication.coreComponent())].mapType
        _mapState.value = _mapState.value.copy(mapType = mapType)
    }

    /* ---------- ACTIONS ---------- */

    sealed class Action {
        data class OpenStreetMapApp(val activity: Activity) : Action()
        data class OpenMapStyle(val activity: Activity) : Action()
        data class OpenSettings(val activity: Activity) : Action()
        data class OpenNearbyPlaces(val context: Context) : Action()
        data class OpenDirections(val activity: Activity) : Action()
        data class OpenStreetView(val activity: Activity) : Action()
        data class OpenGoogleMaps(val activity: Activity) : Action()
        data class ShowPermissionDialog(val context: Context) : Action()
        data class ShowRewardedAd(val activity: Activity) : Action()
        data class OpenPlaces(val activity: Activity) : Action()
        data class ShowInterstitialAd(val activity: Activity) : Action()
        object DismissDialog : Action()
        data object LoadFailed : Action()
        object RefreshMapType : Action()
    }
}
