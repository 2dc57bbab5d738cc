/*
 * Checks location permissions and opens the app's settings screen.
 */
package com.brivono.track.find.gps.utils

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import app.context.MainApplication

object LocationUtils {
    /**
     * Either the fine or the coarse permission is enough.
     */
    @JvmStatic
    fun hasLocationPermission(context: Context): Boolean =
        PermissionUtils.isPermissionGranted(context, Manifest.permission.ACCESS_FINE_LOCATION) ||
                PermissionUtils.isPermissionGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION)

    /**
     * Before Android 10 there is no separate background permission, so the foreground check counts
     * instead; the context defaults to the application.
     */
    @JvmStatic
    fun hasBackgroundLocationPermission(context: Context = MainApplication.getInstance()): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            PermissionUtils.isPermissionGranted(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        } else {
            hasLocationPermission(context)
        }

    @JvmStatic
    fun openAppSettings(context: Context) {
        // FLAG_ACTIVITY_NEW_TASK lets callers without an activity context open the screen.
        context.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
