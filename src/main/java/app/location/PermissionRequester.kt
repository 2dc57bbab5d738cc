/*
 * Starts a permission request from MapActivity: it logs an event and sets screen state 4, then,
 * only on API 29 and up, prepares AdHelper and launches the request.
 */
package app.location

import android.os.Build
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsTracker
import kotlinx.coroutines.launch
import com.ellaria.protect.SwiftProtect

class PermissionRequester(private val screen: MapActivity) : () -> Unit {
    override fun invoke() {
        AnalyticsTracker.getInstance().trackEvent(SwiftProtect.decode(""), null)
        screen.screenState.value = 4
        // Below API 29 only the event and the state change happen.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            val perms = arrayOf(SwiftProtect.decode(""))
            AdHelper.prepare()
            screen.locationPermissionLauncher.launch(perms)
            screen.lifecycleScope.launch { NotificationPageDelay(screen)() }
        }
    }
}
