/*
 * Replaces the view model's filtered routes on each emission with the group's items that
 * RouteFilter accepts.
 */
package app.compose

import app.home.RouteFilter
import kotlinx.coroutines.flow.FlowCollector

internal class RouteListCollector<T>(
    private val viewModel: RouteViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val items = (value as GarreTix.RouteGroup).items
        // Null and empty item lists both yield an empty list.
        viewModel.filteredRoutes.value = if (items != null && items.isNotEmpty()) {
            items.filter { item -> RouteFilter.matches(item) }
        } else {
            emptyList()
        }
    }
}
