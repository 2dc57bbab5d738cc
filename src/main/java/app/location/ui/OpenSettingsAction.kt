/*
 * Zero-argument callback that forwards an OpenSettings action, carrying the activity, to
 * MapViewModel.
 */
package app.location.ui

import android.app.Activity

class OpenSettingsAction(
    private val viewModel: MapViewModel,
    private val activity: Activity
) : () -> Unit {

    override fun invoke() {
        viewModel.handleAction(MapViewModel.MapAction.OpenSettings(activity))
    }
}
