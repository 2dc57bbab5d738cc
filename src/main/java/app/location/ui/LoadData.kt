/*
 * Starts LoadMeDataJob in viewModelScope, so it is cancelled with the view model.
 */
package app.location.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun MapViewModel.loadData() {
    viewModelScope.launch { LoadMeDataJob(this@loadData).run() }
}
