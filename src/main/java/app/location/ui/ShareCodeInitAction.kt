/*
 * Hands the Activity to the ShareViewModel's refresh each time this action is invoked.
 */
package app.location.ui

import android.app.Activity
import app.ui.ShareViewModel
import kotlinx.coroutines.CoroutineScope

internal class ShareCodeInitAction(
    private val shareCodeVm: ShareViewModel,
    private val activity: Activity,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        shareCodeVm.refresh(activity)
    }
}
