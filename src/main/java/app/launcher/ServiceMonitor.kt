/*
 * Posts the tracking notification again under TrackingService.NOTIFICATION_ID, so the shown
 * notification is replaced in place, not added a second time.
 */
package app.launcher

import android.annotation.SuppressLint
import androidx.core.app.NotificationManagerCompat
import app.alarm.AlarmNotifier
import app.context.MainApplication
import app.service.TrackingService

/** Renews the notification of the running tracking service. */
object ServiceMonitor {
    @JvmStatic
    @SuppressLint("MissingPermission")
    fun refresh() {
        val context = MainApplication.getInstance()
        val manager = NotificationManagerCompat.from(context)
        // Skipped when the user has turned notifications off. The lint suppression covers the
        // notification permission check that notify would need.
        if (manager.areNotificationsEnabled()) {
            manager.notify(TrackingService.NOTIFICATION_ID, AlarmNotifier.buildNotification(context))
        }
    }
}
