/*
 * Hosts a Compose map screen for creating or editing an alert area and ties a MapViewModel to this
 * activity's lifecycle. onCreate sets the content with the fragment manager supplied through a
 * composition local, and registers an idle callback. It collects two view-model flows while the
 * activity is at least STARTED: eventFlow actions become toasts, searches, saves, deletions or
 * navigation, and actionFlow shows an ad before dismissing. The AlertArea from the intent is read,
 * and once the activity is resumed, loadIntentData sets up the Places client and seeds the
 * view-model state from it.
 */
package app.areas

import alert.widget.IntentExtras
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.ads.SwiftAdsControl
import com.brivono.track.find.gps.alert.repository.PermissionHelper
import com.brivono.track.find.gps.database.AlertArea
import com.brivono.track.find.gps.utils.isConnected
import com.ellaria.protect.SwiftProtect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.analytics.AnalyticsTracker
import app.areas.MapViewModel.MapAction

class AlertAreaActivity : FragmentActivity() {

    val helper = PlacesSearchScreen()
    val viewModel by viewModels<MapViewModel>()
    /**
     * Added to the main looper's idle queue in onCreate and removed in onDestroy.
     */
    private val contentCallback = ContentCallback(this)
    private val handler = Handler(Looper.getMainLooper())

    companion object {
        // Intent key under which the AlertArea extra is read in onCreate.
        val alertAreaExtraKey: String = SwiftProtect.decode("")
        // Has no default value: reading it outside a CompositionLocalProvider throws
        // IllegalStateException, so onCreate provides supportFragmentManager around the whole
        // content.
        val localFragmentManager = staticCompositionLocalOf<FragmentManager> {
            throw IllegalStateException()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            CompositionLocalProvider(
                localFragmentManager provides supportFragmentManager,
            ) {
                ContentLambda(this)()
            }
        }

        // Runs contentCallback when the main thread's queue goes idle; onDestroy removes it so the
        // queue stops calling into a destroyed activity.
        Looper.myQueue().addIdleHandler(contentCallback)

        // Collection pauses when the activity drops below STARTED and restarts on return;
        // launchIn(lifecycleScope) cancels it on destroy.
        viewModel.eventFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).onEach { action ->
            when (action) {
                is MapAction.DismissAction -> onBackPressed()

                is MapAction.MessageAction -> {
                    AnalyticsTracker.getInstance().trackEvent(SwiftProtect.decode(""), null)
                    // An empty query only shows a toast; return@onEach ends handling of this
                    // action, not the collection.
                    if (action.query.isEmpty()) {
                        Toast.makeText(this, R.string.ge, Toast.LENGTH_SHORT).show()
                        return@onEach
                    }
                    // The search runs only with a connection; offline gets a different toast.
                    if (isConnected(this@AlertAreaActivity)) {
                        viewModel.searchQuery(action.query)
                    } else {
                        Toast.makeText(this, R.string.o8, Toast.LENGTH_SHORT).show()
                    }
                }

                is MapAction.ToastResAction -> {
                    Toast.makeText(this, action.messageRes, Toast.LENGTH_SHORT).show()
                }

                is MapAction.ClearAction -> {
                    AnalyticsTracker.getInstance().trackEvent(SwiftProtect.decode(""), null)
                    AnalyticsTracker.getInstance().trackEvent(SwiftProtect.decode(""), null)
                    viewModel.isDragging.value = true
                }

                is MapAction.PlaceSelected -> {
                    // Clears the current predictions before requesting details of the chosen one.
                    viewModel.placePredictions.value = null
                    viewModel.getSelectedPlaceDetail(action.prediction)
                }

                is MapAction.ConfirmAction -> {
                    // showPermissionDialog is true for an area without a title, so confirming a
                    // new area opens the save dialog while an existing area is saved straight
                    // away.
                    if (viewModel.showPermissionDialog.value) {
                        viewModel.showSaveDialog.value = true
                    } else {
                        viewModel.saveToLocal()
                    }
                    if (viewModel.showPermissionDialog.value) {
                        AnalyticsTracker.getInstance().trackEvent(SwiftProtect.decode(""), null)
                        AnalyticsTracker.getInstance().trackEvent(SwiftProtect.decode(""), null)
                    } else {
                        AnalyticsTracker.getInstance().trackEvent(SwiftProtect.decode(""), null)
                    }
                }

                is MapAction.RetryAction -> {
                    // Deletes the area and then leaves the screen.
                    viewModel.delete()
                    onBackPressed()
                }

                is MapAction.OpenSettingsAction -> {
                    if (viewModel.showPermissionDialog.value) {
                        AnalyticsTracker.getInstance().trackEvent(SwiftProtect.decode(""), null)
                    } else {
                        AnalyticsTracker.getInstance().trackEvent(SwiftProtect.decode(""), null)
                    }
                    // Saves whichever branch logged the event.
                    viewModel.saveToLocal()
                }

                is MapAction.RequestPermissionAction -> {
                    viewModel.showSaveDialog.value = true
                }
            }
        }.launchIn(lifecycleScope)

        viewModel.actionFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).onEach {
            // Only true emissions act; false is ignored.
            if (it) {
                val adLabelString = IntentExtras.withPrefix(this, SwiftProtect.decode(""))
                // Runs after the ad finished or was skipped
                val callback = {
                    viewModel.isAdShowing.value = false
                    viewModel.sendAction(MapAction.DismissAction)
                }
                // Offline skips the ad and runs the callback at once. Online, isAdShowing is
                // raised only when the ad label is enabled, and showAdOrContinue calls back when
                // done.
                if (isConnected(this@AlertAreaActivity)) {
                    if (SwiftAdsControl.isAdEnabled(adLabelString)) viewModel.isAdShowing.value = true
                    SwiftAdsControl.showAdOrContinue(this@AlertAreaActivity, adLabelString) { callback() }
                } else {
                    callback()
                }
            }
        }.launchIn(lifecycleScope)

        // From API 33 the typed overload is used; older versions use the untyped one.
        val alertAreaInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(
                alertAreaExtraKey,
                AlertArea::class.java
            )
        } else {
            intent.getParcelableExtra(alertAreaExtraKey)
        }

        // A missing area or one without a title is treated as new. Otherwise its LatLng is rebuilt
        // from the stored latitude and longitude.
        if (alertAreaInfo == null || alertAreaInfo.areaTitle.isEmpty()) {
            AnalyticsTracker.getInstance().trackEvent(SwiftProtect.decode(""), null)
        } else {
            alertAreaInfo.latLng = LatLng(alertAreaInfo.areaLat, alertAreaInfo.areaLng)
            AnalyticsTracker.getInstance().trackEvent(SwiftProtect.decode(""), null)
        }

        // Registered as a lifecycle observer so the helper follows this activity's lifecycle
        // events.
        viewModel.permissionHelper = PermissionHelper(this, activityResultRegistry)
        lifecycle.addObserver(viewModel.permissionHelper!!)

        // Starts loadIntentData once the activity is resumed; the block suspends whenever it falls
        // below RESUMED.
        lifecycle.coroutineScope.launchWhenResumed {
            loadIntentData(alertAreaInfo)
        }
    }

    /**
     * Ensures Places is initialised and a client is attached, starts the places collection, loads
     * existing area circles, then fills the area, dialog and radius state and derives the initial
     * zoom.
     */
    private suspend fun loadIntentData(alertAreaInfo: AlertArea?) {
        val placeHub = viewModel.placesClient
        try {
            // Places is initialised only once per process, with an API key read from application
            // meta-data. If the package lookup fails, apiKey stays null and apiKey!! throws. The
            // outer catch prints that throw, and placesClient is then not assigned.
            if (!Places.isInitialized()) {
                var apiKey: String? = null
                try {
                    val info = packageManager.getApplicationInfo(
                        SwiftProtect.decode("\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff"),
                        PackageManager.GET_META_DATA
                    )
                    val bundle = info.metaData
                    apiKey = bundle.getString(SwiftProtect.decode(""))
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
                Places.initializeWithNewPlacesApiEnabled(this, apiKey!!)
            }
            placeHub.placesClient = Places.createClient(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        viewModel.apply {
            // placesCollect runs in the view model's own scope, so it is not tied to this suspend
            // call.
            viewModelScope.launch { placesCollect() }
            loadAllExistAreaCircle(alertAreaInfo)
        }

        // An area without a name is a new one; otherwise restore its stored radius
        if (alertAreaInfo != null) {
            viewModel.areaState.value = alertAreaInfo
            // showPermissionDialog and isInsideArea are both true only for a new, untitled area.
            viewModel.showPermissionDialog.value = alertAreaInfo.areaTitle.isEmpty()
            viewModel.areaType.value = alertAreaInfo.areaType

            viewModel.isInsideArea.value = alertAreaInfo.areaTitle.isEmpty()

            // New areas start from the home address and a location-permission check. Saved areas
            // restore their stored radius as a Dp.
            if (alertAreaInfo.areaTitle.isEmpty()) {
                viewModel.setHomeAddress(this)
                viewModel.checkLocationPermission(this)
            } else {
                viewModel.currentRadius = Dp(alertAreaInfo.areaSize)
            }

        } else {
            // With no area at all, the flow is the same as for a new area.
            viewModel.setHomeAddress(this)
            viewModel.checkLocationPermission(this)
        }

        // Zoom is the radius value times scaleFactor; for example, a radius of 100 with a scale of
        // 0.05 gives 5.
        val scaleFactor = viewModel.scaleFactor.value
        val newZoom = viewModel.currentRadius.value * scaleFactor
        viewModel.zoomLevel.floatValue = newZoom
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the addIdleHandler call in onCreate.
        Looper.myQueue().removeIdleHandler(contentCallback)
    }
}
