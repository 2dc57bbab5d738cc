/*
 * Requests the location permissions from a lifecycle observer. onCreate registers a result
 * launcher with the given registry. Each resume then either publishes true at once, when
 * isGranted() holds, or launches the request, whose answer later lands in permissionsGranted.
 * Registration has to happen in onCreate, before any resume can launch, because launcher stays
 * null until then and a null launcher silently skips the request.
 */
package com.brivono.track.find.gps.alert.repository

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Asks for the location permissions when the screen resumes without them and publishes the answer. */
class PermissionHelper(
    activity: FragmentActivity,
    private val registry: ActivityResultRegistry
) : LifecycleCallback(activity), DefaultLifecycleObserver {

    private var launcher: ActivityResultLauncher<Array<String>>? = null

    override fun onCreate(owner: LifecycleOwner) {
        // An empty result map counts as denied; otherwise every requested permission must be
        // granted for the value to become true.
        launcher = registry.register(KEY, owner, ActivityResultContracts.RequestMultiplePermissions()) { result ->
            permissionsGranted.value = result.isNotEmpty() && result.values.all { it }
        }
    }

    override fun onResumed() {
        if (isGranted()) {
            permissionsGranted.value = true
        } else {
            launcher?.launch(LOCATION_PERMISSIONS)
        }
    }

    private companion object {
        const val KEY = "area_location_permission"
    }
}
