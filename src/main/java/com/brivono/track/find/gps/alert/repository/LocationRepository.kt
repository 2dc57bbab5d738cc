/*
 * Requests one high-accuracy fix through the fused location client and writes it into the selected
 * area. refreshAreas installs a one-shot callback, creates the client on first use, and requests
 * updates on the main looper. The LocationCallback in Updates forwards the result's last location
 * to that callback. The callback removes the request, then copies the coordinates into the area on
 * the main dispatcher. removeListener is the one place that stops updates and clears
 * isRequestingUpdates.
 */
package com.brivono.track.find.gps.alert.repository

import android.annotation.SuppressLint
import android.location.Location
import android.os.Looper
import androidx.compose.runtime.MutableState
import app.context.MainApplication
import com.brivono.track.find.gps.database.AlertArea
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** One fix of this device's position, used to place a new area where I am. */
class LocationRepository {

    /**
     * Keeps one LocationCallback for the repository's life, so the object given to
     * requestLocationUpdates is the same one removeLocationUpdates must receive.
     */
    class Updates {
        var callback: ((Location) -> Unit)? = null
        var fusedClient: FusedLocationProviderClient? = null
        val locationCallback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                // A result without a last location, or one arriving while no callback is set, is
                // dropped.
                result.lastLocation?.let { callback?.invoke(it) }
            }
        }
    }

    val locationManager = Updates()

    var isRequestingUpdates = false

    @SuppressLint("MissingPermission")
    fun refreshAreas(scope: CoroutineScope, selectedArea: MutableState<AlertArea>, lastQuery: String) {
        // A non-empty query returns before any request, leaving the area as it is.
        if (lastQuery.isNotEmpty()) return
        // Replaced on each call, so only the latest caller's scope and area receive the fix.
        locationManager.callback = { location ->
            removeListener()
            scope.launch(Dispatchers.Main) {
                val latLng = LatLng(location.latitude, location.longitude)
                // copy keeps every other field of the area and sets latLng and both coordinate
                // fields from the same fix.
                selectedArea.value = selectedArea.value.copy(
                    latLng = latLng,
                    areaLat = latLng.latitude,
                    areaLng = latLng.longitude
                )
            }
        }
        val client = locationManager.fusedClient
            ?: LocationServices.getFusedLocationProviderClient(MainApplication.getInstance())
                .also { locationManager.fusedClient = it }
        // Set before the request; it stays true until removeListener runs, even if no fix ever
        // arrives.
        isRequestingUpdates = true
        // A 1000 ms interval with setMaxUpdates(1), so the client delivers at most one fix and
        // then stops on its own.
        val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 1000L).setMaxUpdates(1).build()
        // Main-looper delivery means the callback, including its removeListener call, runs on the
        // main thread.
        client.requestLocationUpdates(request, locationManager.locationCallback, Looper.getMainLooper())
    }

    fun removeListener() {
        // When no client was ever created this does nothing to location updates, but it still
        // clears the flag.
        locationManager.fusedClient?.removeLocationUpdates(locationManager.locationCallback)
        isRequestingUpdates = false
    }
}
