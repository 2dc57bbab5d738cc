/*
 * Each class implements () -> Unit, so an instance can be passed wherever a click lambda is
 * expected. Both close the dialog by clearing the shared expanded state. The navigator action
 * clears it first and then sends RequestPermissionAction to the MapViewModel.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import app.areas.MapViewModel

/** Cancel of a confirm dialog: closes it. */
class StateClickAction(private val expanded: MutableState<Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        expanded.value = false
    }
}

/** Confirm of the area editor's permission dialog: closes it and goes on to the area's settings. */
class NavigatorClickAction(
    private val kind: Int,
    private val navigator: MapViewModel,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        expanded.value = false
        navigator.sendAction(MapViewModel.MapAction.RequestPermissionAction)
    }
}
