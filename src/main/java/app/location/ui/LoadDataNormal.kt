package app.location.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun LocationViewModel.launchNormalData(info: LocationItems.ListItem?) {
    if (info != null) {
        viewModelScope.launch(Dispatchers.IO) { loadNormalData1(info) }
        viewModelScope.launch(Dispatchers.IO) { loadNormalData2(info) }
    }
}
