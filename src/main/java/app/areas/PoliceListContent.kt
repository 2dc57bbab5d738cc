/*
 * Builds the rows of a lazy list as a function of LazyListScope, so an instance can be handed to a
 * lazy list as its content. Rows come in a fixed order: header, status, a filter row, one row per
 * area in items, then a last row for the selected area. The given MutableState objects are only
 * forwarded to the page's composables. The items list is read at build time for its size and read
 * again by index as each row composes.
 */
package app.areas

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.home.SelectAreaCallback
import app.ui.compose.AreaClickLambda
import com.google.android.gms.maps.model.LatLng
import com.brivono.track.find.gps.database.AlertArea
import com.ellaria.protect.SwiftProtect

class PoliceListContent(
    val items: SnapshotStateList<AlertArea>,
    val page: PoliceListPage,
    val areaViewModel: AreaViewModel,
    val headerState: MutableState<Boolean>,
    val statusState: MutableState<Boolean>,
    val filterState: MutableState<Boolean>,
    val selectedState: MutableState<AlertArea?>
): (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item(
            key = SwiftProtect.decode(""),
            contentType = SwiftProtect.decode("")
        )
        {
            page.HeaderItem(areaViewModel, headerState)
        }
        scope.item(
            key = SwiftProtect.decode(""),
            contentType = SwiftProtect.decode("")
        )
        {
            page.StatusItem(areaViewModel, statusState)
        }
        scope.item(
            key = SwiftProtect.decode(""),
            contentType = SwiftProtect.decode("")
        )
        {
            page.ListItemContent(areaViewModel, filterState)
        }

        // These rows get no key, so they are identified by position in the list.
        scope.items(
            count = items.size,
        ) { index ->
            val item = items[index]
            // Writes latLng into the shared AlertArea from its stored latitude and longitude each
            // time this row composes.
            item.latLng = LatLng(item.areaLat, item.areaLng)
            page.AreaItem(
                selectedArea = null,
                area = item,
                callback = remember(areaViewModel, item) { AreaClickLambda(4, areaViewModel, item) }
            )
        }
        // Reading selectedState.value inside this row makes it recompose when the selection
        // changes, and the value passed as area can be null.
        scope.item(
            key = SwiftProtect.decode(""),
            contentType = SwiftProtect.decode("")
        )
        {
            page.AreaItem(
                selectedArea = null,
                area = selectedState.value,
                callback = remember(areaViewModel) { SelectAreaCallback(3, areaViewModel, selectedState) }
            )
        }
    }

}
