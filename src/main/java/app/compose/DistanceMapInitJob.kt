package app.compose

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Starts the view model's two init jobs on the main thread and the server load on the IO dispatcher.
 */
fun RouteViewModel.startDistanceMapJobs() {
    viewModelScope.launch(Dispatchers.Main) { mapInitFilterJob(this@startDistanceMapJobs) }
    viewModelScope.launch(Dispatchers.Main) { mapLocationJob(this@startDistanceMapJobs) }
    viewModelScope.launch(Dispatchers.IO) { loadServerJob(this@startDistanceMapJobs) } // IO thread
}
