/*
 * Zero-argument callback that dispatches OpenNearbyPlaces, carrying the activity, to MapViewModel.
 */
package app.location.ui

import android.app.Activity

class RequestPermissionAction(
    private val viewModel: MapViewModel,
    private val activity: Activity
) : () -> Unit {

    override fun invoke() {
        viewModel.handleAction(MapViewModel.MapAction.OpenNearbyPlaces(activity))
    }
}
