/*
 * Observes a lifecycle and, on every resume, clears the view model's permissionState flag once the
 * activity reports it no longer needs to request notifications.
 */
package app.home

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Closes the notification prompt when the user comes back with notifications turned on. */
class PermissionCallback(
    val activity: MainActivity,
    val viewModel: HomeViewModel
) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        // An already false flag is left alone, so nothing is written when no prompt is shown.
        if (viewModel.permissionState.value && !activity.shouldRequestNotifications()) {
            viewModel.permissionState.value = false
        }
    }
}
