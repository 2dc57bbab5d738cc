/*
 * The splash state is kept in Compose state objects, so composables reading progress or uiState
 * recompose when either changes.
 */
package app.splash

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

/** State of the launcher splash: load progress (0..100) and the link the user tapped. */
class LayoutData : ViewModel() {
    val progress = mutableFloatStateOf(0f)
    /**
     * Starts Idle; the two link handlers only move it to PrivacyPolicy or TermsOfUse, and nothing
     * here sets it back.
     */
    val uiState = mutableStateOf<UiState>(UiState.Idle)

    fun onFirstLinkClick() {
        uiState.value = UiState.PrivacyPolicy
    }

    fun onSecondLinkClick() {
        uiState.value = UiState.TermsOfUse
    }

    sealed interface UiState {
        data object Idle : UiState
        data object PrivacyPolicy : UiState
        data object TermsOfUse : UiState
    }
}
