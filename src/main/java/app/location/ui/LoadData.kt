package app.location.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

suspend fun LocationViewModel.loadData() {
    viewModelScope.launch { loadMeData() }
}
