package app.location.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

// Looks for a changed copy of the item in each emitted list and applies it on the main thread
class UserListCollector(
    val item: PermissionResult.ListItem,
    val owner: LocationViewModel
) : FlowCollector<PermissionState.RouteGroup> {

    override suspend fun emit(value: PermissionState.RouteGroup) {
        value.items?.let { items ->
            val updatedItem = items.find {
                it.key == item.key && (
                        it.isReady != item.isReady ||
                                it.isMenuOpen != item.isMenuOpen ||
                                it.isSelected != item.isSelected
                        )
            }
            // Switches to the main thread even when nothing changed
            withContext(Dispatchers.Main) {
                if (updatedItem != null) {
                    owner.locationState.value = owner.locationState.value.copy(
                        item = updatedItem,
                        timestamp = System.currentTimeMillis()
                    )
                }
            }
        }
    }
}
