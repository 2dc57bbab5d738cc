package app.context

import android.location.Location
import app.geofence.AreaService
import com.google.android.gms.location.GeofencingRequest
import com.brivono.track.find.gps.database.DatabaseManager
import com.ellaria.protect.SwiftProtect

class InitGeofenceJob(private val owner: MainApplication) {
    suspend fun run() {
        val areaService = owner.areaService
        val areas = DatabaseManager.instance.getPathDao().getAll()
        if (areas.isEmpty()) {
            return
        }
        for (area in areas) {
            val latitude = AreaService.parseCoordinate(area.latitude)
            val longitude = AreaService.parseCoordinate(area.longitude)
            val location = Location(SwiftProtect.decode(""))
            location.latitude = latitude
            location.longitude = longitude
            areaService.geofenceManager.addGeofence(
                area.id,
                location,
                area.radius.toFloat(),
                area.notifyOnEnter,
                area.notifyOnExit
            )
            areaService.geofenceTimestamps[area.id] = System.currentTimeMillis()
        }

        // Geofences that should fire when the device is already inside them
        val enterManager = areaService.geofenceManager
        if (enterManager.enterGeofences.isNotEmpty()) {
            val request = GeofencingRequest.Builder()
                .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                .addGeofences(enterManager.enterGeofences.values.toList())
                .build()
            enterManager.geofencingClient.addGeofences(request, enterManager.pendingIntent)
                .addOnSuccessListener { enterManager.onGeofencesAdded() }
                .addOnFailureListener { enterManager.onGeofencesFailed(it) }
        }

        // Geofences that should fire when the device is already outside them
        val exitManager = areaService.geofenceManager
        if (exitManager.exitGeofences.isNotEmpty()) {
            val request = GeofencingRequest.Builder()
                .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_EXIT)
                .addGeofences(exitManager.exitGeofences.values.toList())
                .build()
            exitManager.geofencingClient.addGeofences(request, exitManager.pendingIntent)
                .addOnSuccessListener { exitManager.onGeofencesAdded() }
                .addOnFailureListener { exitManager.onGeofencesFailed(it) }
        }
    }
}
