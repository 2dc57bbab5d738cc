package app.location.ui

import android.app.Activity
import androidx.compose.runtime.MutableState

internal class ToggleClickHandler(
    val owner: LocationMapState,
    val activity: Activity,
    val isChecked: MutableState<Boolean>
) : Action {
    /**
     * Reads the checked state at click time: checked opens places, unchecked opens the maps view,
     * both through the owner.
     */
    override fun invoke() {
        if (isChecked.value) {
            owner.handleAction(
                LocationMapState.MapAction.OpenPlaces(
                    activity
                )
            )
        } else {
            owner.handleAction(
                LocationMapState.MapAction.OpenGoogleMaps(
                    activity
                )
            )
        }
    }
}
