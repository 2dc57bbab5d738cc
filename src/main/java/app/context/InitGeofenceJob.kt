/*
 * Registers geofences for every stored area and submits them to the Play Services geofencing
 * client. Non-null area records are read from the path DAO. Each one becomes a Location from its
 * latitude and longitude and is handed to the geofence manager with its key, radius and
 * enter/leave flags, and its creation time is stored. The manager's active and persistent maps are
 * then sent as two requests, with enter and exit initial triggers respectively. Results are
 * reported back to the manager through its callbacks.
 */
package app.context

import android.location.Location
import com.google.android.gms.location.GeofencingRequest
import com.brivono.track.find.gps.database.DatabaseManager
import com.ellaria.protect.SwiftProtect

class InitGeofenceJob(private val owner: MainApplication) {
    suspend fun run() {
        val areaService = owner.geofenceService()
        // Null rows are dropped here; with no rows left, the method returns before touching the
        // manager, so no geofence is created or submitted.
        val areas = DatabaseManager.instance.value.getPathDao().getAll().filterNotNull()
        if (areas.isEmpty()) {
            return
        }
        for (area in areas) {
            val latitude = area.areaLat
            val longitude = area.areaLng
            val location = Location(SwiftProtect.decode(""))
            location.latitude = latitude
            location.longitude = longitude
            areaService.geofenceManager.createGeofence(
                area.geofenceKey,
                location,
                area.areaRadius.toFloat(),
                area.areaEnter,
                area.areaLeave
            )
            // Timestamps are keyed by geofence key, so two areas sharing a key leave only the
            // later time.
            areaService.geofenceTimestamps[area.geofenceKey] = System.currentTimeMillis()
        }

        // Geofences that should fire when the device is already inside them
        val enterManager = areaService.geofenceManager
        if (enterManager.activeGeofences.isNotEmpty()) {
            val request = GeofencingRequest.Builder()
                .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                .addGeofences(enterManager.activeGeofences.values.toList())
                .build()
            // The registration runs asynchronously, so run() can return before the success or
            // failure listener reports to the manager.
            enterManager.geofencingClient.addGeofences(request, enterManager.pendingIntent)
                .addOnSuccessListener { enterManager.onGeofencesAdded() }
                .addOnFailureListener { enterManager.onGeofencesFailed(it) }
        }

        // Geofences that should fire when the device is already outside them
        val exitManager = areaService.geofenceManager
        if (exitManager.persistentGeofences.isNotEmpty()) {
            val request = GeofencingRequest.Builder()
                .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_EXIT)
                .addGeofences(exitManager.persistentGeofences.values.toList())
                .build()
            exitManager.geofencingClient.addGeofences(request, exitManager.pendingIntent)
                .addOnSuccessListener { exitManager.onGeofencesAdded() }
                .addOnFailureListener { exitManager.onGeofencesFailed(it) }
        }
    }
}
