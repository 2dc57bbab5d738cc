package app.location.ui

import app.ui.ShareCodeViewModel
import kotlinx.coroutines.CoroutineScope

internal class ShareCodeInitAction(
    private val shareCodeVm: ShareCodeViewModel,
    private val activity: LocationActivity,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        shareCodeVm.refresh(activity)
    }
}
