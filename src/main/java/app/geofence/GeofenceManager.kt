/*
 * Builds circular Play services geofences and records them by request ID in three maps: every
 * geofence goes in a private map, single-use ones also go in activeGeofences, and loitering ones
 * also go in persistentGeofences. createGeofence only builds and records a geofence.
 * removeGeofence drops an ID from the maps its flags name, then asks the GeofencingClient to
 * remove that ID. deregisterGeofence removes everything registered through the shared
 * pendingIntent.
 */
package app.geofence

import android.app.PendingIntent
import android.content.Intent
import android.location.Location
import android.os.Build
import android.os.SystemClock
import android.util.Log
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.LocationServices
import com.ellaria.protect.SwiftProtect
import app.context.MainApplication
import kotlinx.coroutines.tasks.await

class GeofenceManager(ctx: MainApplication) {
    init {
        SwiftProtect.decode("")
    }

    val authToken = SwiftProtect.decode("")

    // client for adding geofences
    val geofencingClient: GeofencingClient = LocationServices.getGeofencingClient(ctx)

    // pending intent used to deregister all geofences
    val pendingIntent: PendingIntent by lazy {
        // Built once, on first access. The elapsed-time action makes the intent distinct, and
        // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with this request code.
        Intent(ctx, GeofenceReceiver::class.java)
            .setAction(SystemClock.elapsedRealtime().toString())
            .let { intent ->
                PendingIntent.getBroadcast(
                    ctx,
                    Constants.LOITERING_REQUEST_CODE,
                    intent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // Android 12 and later require an explicit mutability flag, and a mutable
                        // intent lets location services add the transition extras.
                        PendingIntent.FLAG_MUTABLE
                    } else {
                        0
                    } or PendingIntent.FLAG_CANCEL_CURRENT
                )
            }
    }

    private val geofences = mutableMapOf<String, Geofence>()
    val persistentGeofences : MutableMap<String, Geofence> = mutableMapOf()
    val activeGeofences = mutableMapOf<String, Geofence>()

    /**
     * For example, a radius of 10 becomes 25 while 40 stays 40, and reusing an ID overwrites the
     * entry in each map written to.
     */
    fun createGeofence(id: String, latlng: Location, radius: Float, singleUse: Boolean, loitering: Boolean): Geofence {
        // radius is at least 25 m
        val radius = radius.coerceAtLeast(25.0f)

        val builder = Geofence.Builder()
            // Set the request ID
            .setRequestId(id)
            // Set the circular region of this geofence
            .setCircularRegion(latlng.latitude, latlng.longitude, radius)
            // Set the expiration duration of the geofence (30 minutes)
            .setExpirationDuration(1800000L)
            // transition types, enter and exit
            .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT)
        val geofence = builder.build()

        // always add to the map of all geofences
        geofences[id] = geofence
        // keep track of it
        if (singleUse) {
            activeGeofences[id] = geofence
        }
        if (loitering) {
            persistentGeofences[id] = geofence
        }
        return geofence
    }

    suspend fun removeGeofence(id: String, singleUse: Boolean,
                               loitering: Boolean) {
        // The maps change before the client call, so they are updated even when that call fails.
        geofences.remove(id)
        if (singleUse) {
            activeGeofences.remove(id)
        }
        if (loitering) {
            persistentGeofences.remove(id)
        }
        // failures while removing are ignored
        runCatching {
            geofencingClient
                .removeGeofences(listOf(id))
                .await()
        }
    }

    fun onGeofencesAdded() {
        Log.d(TAG, "geofences added: ${geofences.keys}")
    }

    fun onGeofencesFailed(e: Exception) {
        Log.w(TAG, "geofences not added", e)
    }

    /**
     * The private map is cleared only after the client removal succeeds, and any failure is
     * returned in the Result.
     */
    suspend fun deregisterGeofence(): Result<Unit> = runCatching {
        geofencingClient.removeGeofences(pendingIntent).await()
        geofences.clear()
    }

    private companion object {
        const val TAG = "GeofenceManager"
    }
}
