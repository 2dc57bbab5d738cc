/*
 * Foreground service that starts location updates once it is in the foreground, stops them when
 * destroyed, and cannot be bound.
 */
package app.service

import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import app.alarm.AlarmNotifier
import com.brivono.track.find.gps.manager.LocationManager

/** Foreground service that keeps my location updates running, with the tracking notification. */
class TrackingService : Service() {

    override fun onCreate() {
        super.onCreate()
        // If building the notification or entering the foreground fails, the service stops itself
        // and returns before any updates start.
        try {
            val notification = AlarmNotifier.buildNotification(this)
            // From API 29 the foreground start takes a service type, here the location type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION)
            } else {
                startForeground(NOTIFICATION_ID, notification)
            }
        } catch (_: Exception) {
            stopSelf()
            return
        }
        LocationManager.getInstance().startUpdates()
    }

    /**
     * START_STICKY asks the system to recreate the service after it is killed, which runs onCreate
     * again and restarts the updates.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY

    override fun onDestroy() {
        // Also runs after the early stop in onCreate, when the updates never started.
        LocationManager.getInstance().stopUpdates()
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        const val NOTIFICATION_ID = 1001
    }
}
