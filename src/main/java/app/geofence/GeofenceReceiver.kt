/*
 * Decodes the geofencing event and keeps only enter and exit transitions. On an IO coroutine it
 * then looks up each triggering geofence's area by request id, stores an Alert for it, and
 * notifies when the area watches that direction. goAsync keeps the broadcast alive until that work
 * ends.
 */
package app.geofence

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.brivono.track.find.gps.alert.notification.AlertNotificationManager
import com.brivono.track.find.gps.database.Alert
import com.brivono.track.find.gps.database.DatabaseManager
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Receives this device's geofence transitions and records them as alerts of the areas they belong to. */
class GeofenceReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // fromIntent returns null for an intent that carries no geofencing event; such intents are
        // ignored.
        val event = GeofencingEvent.fromIntent(intent) ?: return
        if (event.hasError()) return
        // Dwell and any other transition end here without a record.
        val enter = when (event.geofenceTransition) {
            Geofence.GEOFENCE_TRANSITION_ENTER -> true
            Geofence.GEOFENCE_TRANSITION_EXIT -> false
            else -> return
        }
        val keys = event.triggeringGeofences.orEmpty().map { it.requestId }
        // finish in the finally block releases the pending broadcast even if a lookup or insert
        // throws.
        val pending = goAsync()
        // A new scope is made for each broadcast. The handler logs uncaught failures instead of
        // letting them crash the process.
        CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, e -> Log.w(TAG, e) }).launch {
            try {
                val pathDao = DatabaseManager.instance.value.getPathDao()
                for (key in keys) {
                    // A key with no saved area, for example an area deleted after registration, is
                    // skipped.
                    val area = pathDao.findByKey(key) ?: continue
                    // The alert is stored for every enter or exit, even when the area wants no
                    // notification for that direction.
                    DatabaseManager.getAreaDao().insert(
                        Alert(
                            alertAreaTitle = area.areaTitle,
                            alertLat = area.areaLat,
                            alertLng = area.areaLng,
                            alertRadius = area.areaRadius,
                            areaType = area.areaType,
                            isEnter = enter,
                            isFriend = false
                        )
                    )
                    // Enter notifies only areas with areaEnter set, and exit only areas with
                    // areaLeave set.
                    if ((enter && area.areaEnter) || (!enter && area.areaLeave)) {
                        AlertNotificationManager.sendAlert(null, area, enter, false)
                    }
                }
            } finally {
                pending.finish()
            }
        }
    }

    private companion object {
        const val TAG = "GeofenceReceiver"
    }
}
