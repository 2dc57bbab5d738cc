/*
 * For one permission list item, starts two independent IO coroutines that run in parallel: one
 * loads the normal data and one collects users.
 */
package app.location.ui

import com.brivono.track.find.gps.api.PermissionResult

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun MapViewModel.launchNormalData(info: PermissionResult.ListItem?) {
    // A null item starts neither coroutine.
    if (info != null) {
        viewModelScope.launch(Dispatchers.IO) { loadNormalDataBody(info) }
        viewModelScope.launch(Dispatchers.IO) { collectUsers(info) }
    }
}
