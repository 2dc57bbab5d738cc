/*
 * Location permission is kept in a StateFlow that changes only when onResumed is called.
 * permissionsGranted starts null, and permissionState filters nulls out. So collectors get nothing
 * until the first onResumed, and after that they get each new check result.
 */
package com.brivono.track.find.gps.alert.repository

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

/** Location-permission state of a screen: null until checked, then whether both location permissions are granted. */
open class LifecycleCallback(val activity: FragmentActivity) {

    val permissionsGranted = MutableStateFlow<Boolean?>(null)

    /**
     * A StateFlow skips values equal to the current one, so repeated checks with the same result
     * do not emit again.
     */
    val permissionState: Flow<Boolean> = permissionsGranted.filterNotNull()

    /**
     * Both fine and coarse must be granted; approximate-only access counts as not granted.
     */
    fun isGranted(): Boolean = LOCATION_PERMISSIONS.all {
        ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Open for subclasses; an override that skips this assignment leaves permissionState
     * unchanged.
     */
    open fun onResumed() {
        permissionsGranted.value = isGranted()
    }

    companion object {
        val LOCATION_PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }
}
