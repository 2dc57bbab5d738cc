/*
 * Fetches the secure code from the shared users data manager. A non-empty result sets the view
 * model to SUCCESS and shows the code; a null or empty result sets SERVER_ERROR.
 */
package app.ui

import com.brivono.track.find.gps.manager.UsersDataManager
import com.brivono.track.find.gps.ui.state.UiState
import kotlinx.coroutines.CoroutineScope

/**
 * Loads secure code string and updates UI state accordingly.
 */
    internal suspend fun CoroutineScope.loadSecureCodeAndUpdateUiState(
        vm: ShareViewModel
    ) {
        val repo = UsersDataManager.getInstance()
        val secureCode = repo.loadAndCacheSecureCode()

        if (!secureCode.isNullOrEmpty()) {
            vm.uiState.value = UiState.SUCCESS
            vm.contentText.value = secureCode
        } else {
            // contentText is not touched on this path, so any earlier text stays.
            vm.uiState.value = UiState.SERVER_ERROR
        }
    }
