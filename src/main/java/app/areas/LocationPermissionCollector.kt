package app.areas

import androidx.lifecycle.viewModelScope

private class LocationPermissionCollector(private val viewModel: MapViewModel) : suspend (Boolean) -> Unit {
    override suspend fun invoke(isAllowed: Boolean) {
        if (isAllowed) {
            viewModel.locationRepository.refreshAreas(
                scope = viewModel.viewModelScope,
                selectedArea = viewModel.selectedArea,
                lastQuery = viewModel.lastQuery,
            )
        }
    }
}
