/*
 * Whatever the result code, asks the location screen's view model to refresh the map type, which
 * the settings screen has already saved.
 */
package app.location.ui

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/** Back from the map settings: the map takes the chosen type. */
class SettingsResultCallback(private val activity: LocationActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        activity.viewModel.handleAction(MapViewModel.MapAction.RefreshMapType)
    }
}
