/*
 * Click callback that reads the shared isChecked state only when it is invoked. It sends the view
 * model OpenPlaces when the state is true and OpenGoogleMaps otherwise, and both actions carry the
 * activity.
 */
package app.location.ui

import android.app.Activity
import androidx.compose.runtime.MutableState

internal class ToggleClickHandler(
    val owner: MapViewModel,
    val activity: Activity,
    val isChecked: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (isChecked.value) {
            owner.handleAction(
                MapViewModel.MapAction.OpenPlaces(
                    activity
                )
            )
        } else {
            owner.handleAction(
                MapViewModel.MapAction.OpenGoogleMaps(
                    activity
                )
            )
        }
    }
}
