/*
 * Holds the map screen's Compose state and turns each MapAction passed to handleAction into
 * analytics events, state changes, or launches of other screens and map apps. Most actions log an
 * event first, and most run their follow-up through showAdThen. showAdThen runs that follow-up
 * after the ad step ends, or at once when that ad is disabled. The selected place lives in
 * location. When its hidden flag is set, some actions fall back to the LocationManager's current
 * address. The map type in mapState is reloaded from saved preferences by applyMapSettings.
 */
package app.location.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.compose.runtime.MutableState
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
import alert.widget.IntentExtras
import GarreTix.LocationFix
import app.analytics.AnalyticsTracker
import app.context.MainApplication
import app.detail.AddFriendActivity
import app.detail.DetailActivity
import app.location.ui3.InstallDateActivity
import app.places.SelectedRouteResult
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * A ViewModel, so its state survives configuration changes and viewModelScope is cancelled when
 * onCleared runs.
 */
class MapViewModel : ViewModel() {
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread; onCleared
     * drops all of its pending work.
     */
    private val handler = Handler(Looper.getMainLooper())

    /* ---------- UI STATE ---------- */

    private val _isAdLoading = mutableStateOf(false)
    val isRefreshing = mutableStateOf(false)
    /**
     * The place the map currently shows. A hidden value means there is no usable selection, and
     * readers then use the device's current address or stop.
     */
    val location = mutableStateOf(LocationFix())
    /**
     * Starts on GENERAL_MAP. applyMapSettings replaces only mapType through copy, so every other
     * MapProperties setting is kept.
     */
    val mapState = mutableStateOf(MapProperties(mapType = MapTypes.GENERAL_MAP.mapType))

    private val _isSettingsShown = mutableStateOf(false)
    /**
     * Exposes the same MutableState object as _isSettingsShown, not a copy. ShowPermissionDialog
     * setting the private field is therefore seen through this property, and a write here changes
     * the private one too.
     */
    @JvmField
    val isDialogShown: MutableState<Boolean> = _isSettingsShown
    private val _alertState = mutableStateOf<Alert?>(null)
    private val _isLocating = mutableStateOf(false)

    val isReady = mutableStateOf(false)

    private var _sessionId = mutableStateOf(UUID.randomUUID().toString())

    /* ---------- UI STATE ---------- */

    val isMenuOpen = mutableStateOf(false)
    val isMapReady = mutableStateOf(false)

    /**
     * Holds an optional back-press Runnable for the screen to pick up. Null until
     * prepareBottomExpressShowWhenOnBack posts one.
     */
    val bottomExpressBackAction = MutableLiveData<Runnable?>(null)

    /**
     * Runs onDone around an ad step. The order of checks matters: with no connection it returns
     * without calling onDone, so the requested follow-up never happens. With the ad disabled,
     * onDone runs synchronously and the loading flag is never touched.
     */
    fun showAdThen(activity: Activity, whichAd: String, onDone: () -> Unit) {
        if (!ConnectionChecker.isConnected(activity))
            return
        if (!SwiftAdsControl.isAdEnabled(whichAd)) {
            onDone()
            return
        }

        // Set before handing off to the ads control and cleared in its callback just before
        // onDone, so the flag spans exactly the time the ad step is in progress.
        _isAdLoading.value = true
        SwiftAdsControl.showAdOrContinue(activity, whichAd) {
            _isAdLoading.value = false
            onDone()
        }
    }

    fun prepareBottomExpressShowWhenOnBack() {
        // MutableLiveData.value may only be set on the main thread, hence the Main dispatcher.
        // Each call stores a fresh Runnable.
        viewModelScope.launch(Dispatchers.Main) {
            bottomExpressBackAction.value = Runnable {

            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // A null token removes every callback and message posted through handler, so nothing
        // queued runs after the ViewModel is gone.
        handler.removeCallbacksAndMessages(null)
    }

    /* ---------- INTENT HANDLER ---------- */

    fun handleAction(action: MapAction) {

        // The return statements inside branches leave handleAction itself, not just the branch.
        when (action) {

            is MapAction.DismissDialog -> {
                AnalyticsTracker.getInstance().trackEvent(SwiftProtect.decode(""), null)
                val manager = LocationManager.getInstance()
                // With no known address, this only asks for a fix. Otherwise a copy with a new
                // timestamp replaces the value. Because the copy is not equal to the old one,
                // Compose readers of location recompose.
                if (manager.currentAddress == null) {
                    manager.requestLocation()
                } else {
                    location.value = location.value.copy(
                        timestamp = System.currentTimeMillis()
                    )
                }
            }

            is MapAction.OpenStreetMapApp -> {
                showAdThen(action.activity, IntentExtras.withPrefix(action.activity, SwiftProtect.decode(""))) {

                }
            }

            is MapAction.OpenNearbyPlaces -> {
                AnalyticsTracker.getInstance().trackEvent(SwiftProtect.decode(""), null)
                val context = action.context
                val defaultRouteQuery = context.getString(R.string.lt)
                // Yields the item only when the location is not hidden. If it is hidden, or the
                // item is null, the elvis returns and nothing is launched.
                val selectedRoute = with(location.value) {
                    if (!hidden) item else null
                } ?: return
                context.startActivity(
                    Intent(context, DetailActivity::class.java).apply {
                        putExtra(SwiftProtect.decode(""), selectedRoute)
                        // Past the early return above, hidden is known to be false, so this extra
                        // is always false here.
                        putExtra(SwiftProtect.decode(""), location.value.hidden)
                    }
                )
            }

            is MapAction.OpenMapStyle -> {
                AnalyticsTracker.getInstance().trackEvent(SwiftProtect.decode(""), null)
                // The saved map type is applied only after the ad step, and not at all when
                // showAdThen drops the call for lack of a connection.
                showAdThen(action.activity, IntentExtras.withPrefix(action.activity, SwiftProtect.decode(""))) {
                    applyMapSettings()
                }
            }

            is MapAction.OpenSettings -> {
                AnalyticsTracker.getInstance().trackEvent(SwiftProtect.decode(""), null)

                showAdThen(action.activity, IntentExtras.withPrefix(action.activity, SwiftProtect.decode(""))) {
                    (action.activity as? LocationActivity)?.openMainScreen()
                }
            }

            is MapAction.OpenGoogleMaps -> {
                val routeState = location.value
                // Three guards run in order, each showing a short toast and leaving: hidden
                // selection, then a refresh in progress, then no current address. Only when all
                // three pass is an intent built.
                if (routeState.hidden) {
                    Toast.makeText(
                        action.activity,
                        R.string.lv,
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                if (isRefreshing.value) {
                    Toast.makeText(
                        action.activity,
                        R.string.oz,
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                val address = LocationManager.getInstance().currentAddress?.getLatLng()
                if (address == null) {
                    Toast.makeText(
                        action.activity,
                        R.string.sg,
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                // Concatenates the current position's latitude and longitude, then the selected
                // place's, with decoded pieces around them, so the origin always comes before the
                // destination.
                val uri = SwiftProtect.decode("") +
                        "${address.latitude}" + "" + "${address.longitude}" +
                        SwiftProtect.decode("") +
                        "${routeState.latLng.latitude}" + "" + "${routeState.latLng.longitude}"
                val mapIntent = Intent(
                    SwiftProtect.decode(""),
                    Uri.parse(uri)
                )
                // Pins the intent to one package. resolveActivity then reports whether that app
                // can handle it, and if not, the fallback gets the same URI string.
                mapIntent.setPackage(SwiftProtect.decode(""))
                val application = MainApplication.getInstance()
                if (mapIntent.resolveActivity(application.packageManager) != null) {
                    // Starting an activity from the application context rather than an Activity
                    // requires FLAG_ACTIVITY_NEW_TASK on Android.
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

            is MapAction.RefreshMapType -> {
                applyMapSettings()
            }

            is MapAction.OpenStreetView -> {
                AnalyticsTracker.getInstance().trackEvent(SwiftProtect.decode(""), null)

                showAdThen(action.activity, IntentExtras.withPrefix(action.activity, SwiftProtect.decode(""))) {
                    // location is read when the callback runs, after the ad, not when the action
                    // was sent. A hidden selection falls back to the current address; with
                    // neither, nothing opens.
                    if (!location.value.hidden) {
                        action.activity.startActivity(
                            StreetViewActivity.toIntent(
                                action.activity,
                                location.value.latLng,
                                showAd = false
                            )
                        )
                    } else {
                        LocationManager.getInstance().currentAddress?.let {
                            action.activity.startActivity(
                                StreetViewActivity.toIntent(
                                    action.activity,
                                    it.getLatLng(),
                                    showAd = false
                                )
                            )
                        }
                    }
                }
            }

            is MapAction.OpenDirections -> {
                AnalyticsTracker.getInstance().trackEvent(SwiftProtect.decode(""), null)
                showAdThen(action.activity, IntentExtras.withPrefix(action.activity, SwiftProtect.decode(""))) {
                    // Picks the route: the visible selection first, else a route built from the
                    // current address, else null, letting DirectionsActivity open without a
                    // destination.
                    when {
                        !location.value.hidden -> {
                            action.activity.startActivity(
                                DirectionsActivity.toIntent(
                                    context = action.activity,
                                    route = SelectedRouteResult.of(location.value),
                                    showAd = false
                                )
                            )
                        }

                        LocationManager.getInstance().currentAddress != null -> {
                            // The !! reads assume currentAddress is still non-null after the check
                            // in the branch condition, since the singleton is read again each
                            // time.
                            val currentLatLng = LocationManager.getInstance().currentAddress!!.getLatLng()
                            // Builds a route from the current address with a fresh random id, the
                            // country name as local, isLocal false and an empty source.
                            val missingRoute = SelectedRouteResult(
                                id = UUID.randomUUID().toString(),
                                name = SwiftProtect.decode(""),
                                position = currentLatLng,
                                address = LocationManager.getInstance().currentAddress!!.getAddressLine(),
                                local = LocationManager.getInstance().currentAddress!!.countryName,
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

            is MapAction.OpenPlaces -> {
                AnalyticsTracker.getInstance().trackEvent(SwiftProtect.decode(""), null)

                showAdThen(action.activity, IntentExtras.withPrefix(action.activity, SwiftProtect.decode(""))) {
                    action.activity.startActivity(
                        SearchActivity.toIntent(
                            action.activity,
                            location.value.address,
                            showAd = false
                        )
                    )
                }
            }

            is MapAction.ShowRewardedAd -> {
                AnalyticsTracker.getInstance().trackEvent(SwiftProtect.decode(""), null)
                showAdThen(action.activity, IntentExtras.withPrefix(action.activity, SwiftProtect.decode(""))) {
                    // The back action is prepared before the launch, so it is already set when the
                    // user returns from the opened screen.
                    prepareBottomExpressShowWhenOnBack()
                    AddFriendActivity.launcher.start(action.activity, true)
                }
            }

            is MapAction.ShowInterstitialAd -> {
                AnalyticsTracker.getInstance().trackEvent(SwiftProtect.decode(""), null)
                showAdThen(action.activity, IntentExtras.withPrefix(action.activity, SwiftProtect.decode(""))) {
                    prepareBottomExpressShowWhenOnBack()
                    action.activity.startActivity(
                        Intent(action.activity, InstallDateActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    )
                }
            }

            is MapAction.ShowPermissionDialog -> {
                AnalyticsTracker.getInstance().trackEvent(SwiftProtect.decode(""), null)
                // Only sets the flag; the dialog itself is shown by whoever observes
                // isDialogShown, which shares this state.
                _isSettingsShown.value = true
            }

            is MapAction.LoadFailed -> {
                // Only records the event; no state changes.
                AnalyticsTracker.getInstance().trackEvent(SwiftProtect.decode(""), null)
            }

        }
    }

    private fun applyMapSettings() {
        // The saved preference is used as an index into MapTypes.values(), so it must lie within 0
        // until the enum's size. For example, a saved 0 selects the first declared entry. A value
        // outside that range throws ArrayIndexOutOfBoundsException.
        val mapType = MapTypes.values()[MapTypePreferences.getSavedMapType(MainApplication.getInstance())].mapType
        mapState.value = mapState.value.copy(mapType = mapType)
    }

    /* ---------- ACTIONS ---------- */

    /** Closes the map menu before the screen hands on. */
    fun reset() {
        isMenuOpen.value = false
    }

    /** A pick the map screen hands on to the nearby screen ([target] is the context it opens from). */
    sealed interface UiState {
        data class Selected(val target: Context) : UiState
    }

    /**
     * Each user intent the map screen can send. Variants that launch screens or show toasts carry
     * the Activity or Context they need. The objects carry nothing, and LoadFailed as a data
     * object also gets a generated toString and equals.
     */
    sealed class MapAction {
        data class OpenStreetMapApp(val activity: Activity) : MapAction()
        data class OpenMapStyle(val activity: Activity) : MapAction()
        data class OpenSettings(val activity: Activity) : MapAction()
        data class OpenNearbyPlaces(val context: Context) : MapAction()
        data class OpenDirections(val activity: Activity) : MapAction()
        data class OpenStreetView(val activity: Activity) : MapAction()
        data class OpenGoogleMaps(val activity: Activity) : MapAction()
        data class ShowPermissionDialog(val context: Context) : MapAction()
        data class ShowRewardedAd(val activity: Activity) : MapAction()
        data class OpenPlaces(val activity: Activity) : MapAction()
        data class ShowInterstitialAd(val activity: Activity) : MapAction()
        object DismissDialog : MapAction()
        data object LoadFailed : MapAction()
        object RefreshMapType : MapAction()
    }
}
