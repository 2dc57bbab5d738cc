/*
 * Click handler that, when addMode is set, adds a friend; otherwise it edits the tracked user's
 * info for targetId, using the name and selected index from the view model. Each path validates
 * the name, sets isLoading and launches the request in viewModelScope. Then, whether or not the
 * name passed, it logs one of two analytics events.
 */
package app.detail

import android.app.Activity
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import com.ellaria.protect.SwiftProtect
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

class FriendAddAction(
    val viewModel: UiState2,
    val addMode: Boolean,
    val targetId: String,
    val activity: AddFriendActivity
) : () -> Unit {
    override fun invoke() {
        if (addMode) {
            val name = viewModel.nameInput.value
            val selectedIndex = viewModel.selectedIndex.intValue
            if (viewModel.isNameValid(name)) {
                // The request only keeps a weak hold on the screen
                val reference = WeakReference<Activity>(activity)
                // Raised before launching, so the loading state shows while the request is
                // suspended.
                viewModel.isLoading.value = true
                viewModel.viewModelScope.launch {
                    viewModel.addFriend(targetId, name, selectedIndex, reference)
                }
            }
        } else {
            // The edit path mirrors the add path but passes no activity reference.
            val name = viewModel.nameInput.value
            val selectedIndex = viewModel.selectedIndex.intValue
            if (viewModel.isNameValid(name)) {
                viewModel.isLoading.value = true
                viewModel.viewModelScope.launch {
                    viewModel.modifyTrackUserInfo(targetId, name, selectedIndex)
                }
            }
        }

        // Defaults to true when the extra is absent, which selects the first event.
        if (activity.intent.getBooleanExtra(
                AddFriendActivity.extraShowBack, true
            )
        ) {
            AnalyticsTracker.getInstance().trackEvent(SwiftProtect.decode("\uFFFD\uFFF4\uFFF6\uFF8E\uFFFD\uFFF5\uFFEB\uFFC1\uFFED\uFFE4\uFFF9\uFFF4\uFFBF\uFFEF\uFFD2\uFFED\uFFFD\uFFE2\uFFB4\uFFC6\uFFF5\uFFFD\uFFF2\uFFB2\uFFF3"), null)
        } else {
            AnalyticsTracker.getInstance().trackEvent(SwiftProtect.decode("\uFFF9\uFFF4\uFFFB\uFFA5\uFFCC\uFFF6\uFFEE\uFFF7\uFFEE\uFFF8\uFFF4\uFFCE\uFFA2\uFFEA\uFFFB\uFFFB\uFFC3\uFFF7\uFFBD\uFFF0\uFFF5\uFFFA"), null)
        }
    }
}
