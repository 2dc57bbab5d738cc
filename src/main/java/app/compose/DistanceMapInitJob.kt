package app.compose

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Starts the view model's two init jobs on the main thread and the server load on the IO dispatcher.
 */
fun RouteViewModel.startDistanceMapJobs() {
    viewModelScope.launch(Dispatchers.Main) { MapInitFilterJob() }
    viewModelScope.launch(Dispatchers.Main) { MapLocationJob() }
    viewModelScope.launch(Dispatchers.IO) { LoadServerJob() } // IO thread
}
