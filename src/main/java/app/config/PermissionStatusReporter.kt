/*
 * Gathers the current grant state of notifications and of the location permissions into one map
 * and sends it as a single analytics event. It only reads the state and never asks the user for
 * anything.
 */
package app.config

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.analytics.AnalyticsTracker
import app.context.MainApplication

/** Reports which of the app's permissions are granted. */
object PermissionStatusReporter {
    @JvmStatic
    fun reportStatus() {
        val context = MainApplication.getInstance()
        // Compares the result with PERMISSION_GRANTED, so a permission that was denied and one
        // that was never asked both count as false.
        fun granted(permission: String) =
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        val params = HashMap<String, Any>()
        params["notification"] = NotificationManagerCompat.from(context).areNotificationsEnabled()
        params["fine_location"] = granted(Manifest.permission.ACCESS_FINE_LOCATION)
        params["coarse_location"] = granted(Manifest.permission.ACCESS_COARSE_LOCATION)
        // Background location is a separate permission only from Android 10 (Q). On older versions
        // the key is left out of the map instead of being reported as false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            params["background_location"] = granted(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }
        AnalyticsTracker.getInstance().trackEvent("se_permission_status", params)
    }
}
