package app.location.ui

import com.brivono.track.find.gps.api.PermissionResult

import GarreTix.RouteGroup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

// Looks for a changed copy of the item in each emitted list and applies it on the main thread
class UserListCollector(
    val item: PermissionResult.ListItem,
    val owner: MapViewModel
) : FlowCollector<RouteGroup> {

    override suspend fun emit(value: RouteGroup) {
        value.items?.let { items ->
            val updatedItem = items.find {
                it.userId == item.userId && (
                        it.alias != item.alias ||
                                it.flag != item.flag ||
                                it.status != item.status
                        )
            }
            // Switches to the main thread even when nothing changed
            withContext(Dispatchers.Main) {
                if (updatedItem != null) {
                    owner.location.value = owner.location.value.copy(
                        item = updatedItem,
                        timestamp = System.currentTimeMillis()
                    )
                }
            }
        }
    }
}
