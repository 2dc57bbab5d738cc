/*
 * On a granted permission, refreshes areas through the location repository in the view model's
 * scope, passing the selected area and last query; false does nothing.
 */
package app.areas

import androidx.lifecycle.viewModelScope

internal class LocationPermissionCollector(private val viewModel: MapViewModel) : suspend (Boolean) -> Unit {
    override suspend fun invoke(isAllowed: Boolean) {
        if (isAllowed) {
            viewModel.locationRepository.refreshAreas(
                scope = viewModel.viewModelScope,
                selectedArea = viewModel.areaState,
                lastQuery = viewModel.lastQuery,
            )
        }
    }
}
