/*
 * Keeps the device's latest location and address in a StateFlow and, when reporting is on, sends
 * each fix to TrackerRepo. One-shot requests (requestLocation) and continuous updates
 * (startUpdates) both end in onLocation, which geocodes on the IO scope, publishes, then calls
 * back on the main thread. The fused client is used whenever Play services were available at first
 * use, else the platform's GPS and network providers. Call launchLoad at app start and refresh
 * when the reporting preference changes; startTracking and stopTracking pair updates with the
 * tracking service, and isTracking keeps listeners from being registered twice.
 */
package com.brivono.track.find.gps.manager

import android.annotation.SuppressLint
import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.os.CancellationSignal
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import app.alarm.AlarmNotifier
import app.context.MainApplication
import com.brivono.track.find.gps.api.TrackerRepo
import com.brivono.track.find.gps.utils.LocationUtils
import com.brivono.track.find.gps.utils.PrefsHelper
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import android.location.LocationManager as PlatformLocationManager

/**
 * My current location and its address, kept as a flow. Fixes come from the fused provider where Play
 * services are present, else from the platform's providers; each fix is reported to
 * the server when the user allows it ([KEY_LOCATION_ENABLED]).
 */
class LocationManager private constructor() {

    /**
     * SupervisorJob keeps one failed fix coroutine from cancelling the scope for later ones; IO
     * because geocoding and reporting block.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val context: Context
        get() = MainApplication.getInstance()
    /**
     * Looked up on every access; null where the system has no location service.
     */
    private val platform: PlatformLocationManager?
        get() = context.getSystemService(PlatformLocationManager::class.java)
    /**
     * Decided once per process: null when Play services are missing or the check throws, and from
     * then on every call uses the platform providers.
     */
    private val fused: FusedLocationProviderClient? by lazy {
        try {
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
                LocationServices.getFusedLocationProviderClient(context)
            } else null
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Takes the default locale at first use; later locale changes do not reach it.
     */
    internal val geocoder by lazy { Geocoder(context, Locale.getDefault()) }

    /**
     * Null until the first fix; as a StateFlow it skips a new AddressInfo equal to the current
     * one.
     */
    private val _locationFlow = MutableStateFlow<AddressInfo?>(null)
    val locationFlow: Flow<AddressInfo?> = _locationFlow

    val currentAddress: AddressInfo?
        get() = _locationFlow.value

    /**
     * True only between a startUpdates that registered listeners and the next stopUpdates.
     */
    var isTracking = false
        private set

    private val fusedCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            // Only the newest location of a batch is used.
            result.lastLocation?.let { onLocation(it) }
        }
    }
    private val platformListener = LocationListener { onLocation(it) }

    /**
     * True only with a location permission and the system location switch on; false when there is
     * no location service.
     */
    fun isGpsOn(context: Context): Boolean =
        LocationUtils.hasLocationPermission(context) && platform?.let { LocationManagerCompat.isLocationEnabled(it) } == true

    /** Asks once for a fresh fix; [onResult] gets the new location and address, or null without one. */
    @SuppressLint("MissingPermission")
    fun requestLocation(force: Boolean = false, onResult: ((AddressInfo?) -> Unit)? = null) {
        // Without permission the caller still gets its callback, with null.
        if (!LocationUtils.hasLocationPermission(context)) {
            onResult?.invoke(null)
            return
        }
        if (!force) {
            // Unless forced, any published location answers at once and no new fix is taken.
            currentAddress?.let { current ->
                onResult?.invoke(current)
                return
            }
        }
        val client = fused
        if (client != null) {
            // One fix at balanced accuracy; a null location or a failed task gives the callback
            // null.
            client.getCurrentLocation(Priority.PRIORITY_BALANCED_POWER_ACCURACY, null)
                .addOnSuccessListener { location -> if (location != null) onLocation(location, onResult) else onResult?.invoke(null) }
                .addOnFailureListener { onResult?.invoke(null) }
            return
        }
        // GPS first, then network, counting only providers that exist and are enabled.
        val provider = platformProviders().firstOrNull()
        if (provider == null) {
            onResult?.invoke(null)
            return
        }
        // Non-null here, since platformProviders returns an empty list when the manager is
        // missing.
        val platform = this.platform!!
        val last = platform.getLastKnownLocation(provider)
        // Reached without force only when nothing is published yet, so a stored last fix is enough
        // then.
        if (last != null && !force) {
            onLocation(last, onResult)
            return
        }
        // The callback runs on the main executor; onLocation moves the geocoding to the IO scope.
        LocationManagerCompat.getCurrentLocation(platform, provider, null as CancellationSignal?, ContextCompat.getMainExecutor(context)) { location: Location? ->
            if (location != null) onLocation(location, onResult) else onResult?.invoke(null)
        }
    }

    /** At app start: a first fix, and tracking when the user allows reporting. */
    fun launchLoad() {
        // Not forced, so a location already published is reused.
        requestLocation()
        if (isReportEnabled()) startTracking()
    }

    /** The user switched reporting on or off. */
    fun refresh(force: Boolean = false) {
        // Forcing also takes a fresh fix; switching off only stops updates and leaves the last
        // location published.
        if (isReportEnabled()) {
            startTracking()
            if (force) requestLocation(force = true)
        } else {
            stopTracking()
        }
    }

    fun startTracking() {
        // Without permission neither updates nor the tracking service start.
        if (!LocationUtils.hasLocationPermission(context)) return
        startUpdates()
        // Runs even if updates were already on, since startUpdates returns early in that case.
        AlarmNotifier.startTrackingService(false)
    }

    fun stopTracking() {
        stopUpdates()
        AlarmNotifier.stopTrackingService()
    }

    @SuppressLint("MissingPermission")
    fun startUpdates() {
        // Guarded so repeated calls never add a second registration.
        if (isTracking || !LocationUtils.hasLocationPermission(context)) return
        val client = fused
        if (client != null) {
            // A fix every 60 s (UPDATE_INTERVAL) at balanced accuracy, delivered on the main
            // looper.
            val request = LocationRequest.Builder(Priority.PRIORITY_BALANCED_POWER_ACCURACY, UPDATE_INTERVAL).build()
            client.requestLocationUpdates(request, fusedCallback, Looper.getMainLooper())
        } else {
            val providers = platformProviders()
            // With no provider isTracking stays false, so a later call can try again.
            if (providers.isEmpty()) return
            val platform = this.platform!!
            // GPS and network report to the same listener when both are enabled, each at most
            // every 60 s and after 10 m of movement, so onLocation can get two fixes per interval.
            providers.forEach {
                platform.requestLocationUpdates(it, UPDATE_INTERVAL, MIN_DISTANCE, platformListener, Looper.getMainLooper())
            }
        }
        isTracking = true
    }

    fun stopUpdates() {
        if (!isTracking) return
        // removeLocationUpdates returns a Task, never null, so the platform listener is removed
        // only when there is no fused client, matching the path startUpdates took.
        fused?.removeLocationUpdates(fusedCallback) ?: platform?.removeUpdates(platformListener)
        isTracking = false
    }

    /** The geocoder's address of a position, or null when it has none. Blocking: call off the main thread. */
    fun getAddress(latitude: Double, longitude: Double): AddressInfo? {
        // False where the device has no geocoding backend.
        if (!Geocoder.isPresent()) return null
        return try {
            @Suppress("DEPRECATION")
            val address = geocoder.getFromLocation(latitude, longitude, 1)?.firstOrNull()
                ?: return null
            // Joins every address line with spaces; when maxAddressLineIndex is -1 the range is
            // empty and the line is empty.
            val line = (0..address.maxAddressLineIndex).mapNotNull { address.getAddressLine(it) }.joinToString(" ")
            AddressInfo(line, longitude, latitude, address.countryName ?: "")
        } catch (_: Exception) {
            // Geocoder I/O errors and bad arguments end in null, the same as a position without an
            // address.
            null
        }
    }

    /**
     * Reporting stays off until the preference is set.
     */
    private fun isReportEnabled() = PrefsHelper.getBoolean(KEY_LOCATION_ENABLED, false)

    private fun platformProviders(): List<String> {
        val manager = platform ?: return emptyList()
        // Fixed order: GPS before network.
        return listOf(PlatformLocationManager.GPS_PROVIDER, PlatformLocationManager.NETWORK_PROVIDER)
            .filter { manager.allProviders.contains(it) && manager.isProviderEnabled(it) }
    }

    private fun onLocation(location: Location, onResult: ((AddressInfo?) -> Unit)? = null) {
        scope.launch {
            // A position without an address is still published, with an empty address line.
            val info = getAddress(location.latitude, location.longitude)
                ?: AddressInfo("", location.longitude, location.latitude)
            _locationFlow.value = info
            // The callback runs on the main thread, after the flow already holds the new value.
            onResult?.let { launch(Dispatchers.Main) { it(info) } }
            if (isReportEnabled()) {
                // A failed report is dropped and the fix stays published; accuracy is cut to whole
                // meters, so 12.7 becomes 12.
                try {
                    TrackerRepo.reportLocation(location.latitude, location.longitude, location.time, location.accuracy.toInt())
                } catch (_: Exception) {
                }
            }
        }
    }

    /**
     * The single instance, built on first access; lazy's default locking makes that happen once
     * even across threads.
     */
    object InstanceHolder {
        @JvmStatic
        val instance: LocationManager by lazy { LocationManager() }
    }

    companion object {
        const val KEY_LOCATION_ENABLED = "location_enabled"
        /**
         * The same string as KEY_LOCATION_ENABLED, so both names read one preference.
         */
        const val LOCATION_READY_KEY = KEY_LOCATION_ENABLED
        /**
         * Milliseconds between updates.
         */
        private const val UPDATE_INTERVAL = 60_000L
        /**
         * Meters a platform provider needs between updates.
         */
        private const val MIN_DISTANCE = 10f

        @JvmStatic
        fun getInstance(): LocationManager = InstanceHolder.instance
    }
}
