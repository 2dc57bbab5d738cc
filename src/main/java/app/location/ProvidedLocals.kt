/*
 * Wraps the map screen's route segment in composition locals that give it the indication, the
 * screen's view model and the optional record.
 */
package app.location

import androidx.compose.foundation.LocalIndication
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.ViewModelLazy
import app.compose.unit.LocalIndicationHolder
import com.brivono.track.find.gps.api.PermissionResult.ListItem

class ProvidedLocals(
    private val record: ListItem?,
    private val screenState: ViewModelLazy<ActivityCallback>,
    private val activity: MapActivity
) {

    @Composable
    operator fun invoke() {
        CompositionLocalProvider(
            LocalIndication provides LocalIndicationHolder,
            MapActivity.LocalViewModel provides screenState.value,
            MapActivity.LocalRecord provides record,
            content = { RouteSegment(activity)() }
        )
    }
}
