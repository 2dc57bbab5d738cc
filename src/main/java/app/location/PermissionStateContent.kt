/*
 * Composable that renders MapActivity.LocationInfo for the fix held in a state.
 */
package app.location

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class PermissionStateContent(
    private val screen: MapActivity,
    private val state: MutableState<GarreTix.LocationFix?>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reading value here makes Compose recompose this on each state change.
        screen.LocationInfo(state.value)
    }
}
