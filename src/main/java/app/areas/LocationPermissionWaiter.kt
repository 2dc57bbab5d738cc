package app.areas

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.withResumed

import kotlinx.coroutines.CoroutineScope

internal class LocationPermissionWaiter(
    private val activity: FragmentActivity,
    private val viewModel: MapViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Waits until the activity is resumed before notifying the permission source
        activity.lifecycle.withResumed {
            viewModel.permissionHelper?.onResumed()
        }
    }
}
