/*
 * Turns an AlertArea into a request holding one geofence and registers it with GeofenceManager's
 * client and pending intent. The outcome goes to GeofenceManager's success and failure callbacks.
 * GeofenceReceiver later maps triggered geofences back to areas through the same key.
 */
package app.geofence

import android.location.Location
import android.location.LocationManager
import app.context.MainApplication
import com.brivono.track.find.gps.database.AlertArea
import com.google.android.gms.location.GeofencingRequest

/** The app's area service: registers saved alert areas as geofences of this device. */
class AreaService(app: MainApplication) {

    val geofenceManager = GeofenceManager(app)

    /**
     * The time each geofence key was last registered. It is overwritten when an area is saved
     * again and lives only in memory.
     */
    val geofenceTimestamps = mutableMapOf<String, Long>()

    fun saveArea(area: AlertArea) {
        val geofence = geofenceManager.createGeofence(
            area.geofenceKey,
            locationOf(area),
            area.areaRadius.toFloat(),
            area.areaEnter,
            area.areaLeave
        )
        // Stamped when the request is sent, before the client reports success or failure.
        geofenceTimestamps[area.geofenceKey] = System.currentTimeMillis()
        // Enter areas fire at once if the device is already inside when the geofence is added. All
        // other areas fire at once if the device is already outside. An area watching both
        // directions gets the enter behaviour.
        val trigger = if (area.areaEnter) GeofencingRequest.INITIAL_TRIGGER_ENTER else GeofencingRequest.INITIAL_TRIGGER_EXIT
        val request = GeofencingRequest.Builder().setInitialTrigger(trigger).addGeofence(geofence).build()
        geofenceManager.geofencingClient.addGeofences(request, geofenceManager.pendingIntent)
            .addOnSuccessListener { geofenceManager.onGeofencesAdded() }
            .addOnFailureListener { geofenceManager.onGeofencesFailed(it) }
    }

    companion object {
        /**
         * Only latitude and longitude are set. The provider is just a label on the object; no
         * location fix is requested.
         */
        fun locationOf(area: AlertArea): Location = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = area.areaLat
            longitude = area.areaLng
        }
    }
}
