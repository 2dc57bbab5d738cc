/*
 * Replaces the default back action for as long as it stays enabled, which it is from construction:
 * it logs an analytics event, reopens the splash screen for the given route, then finishes the
 * activity.
 */
package app.compose

import alert.widget.IntentExtras
import alert.widget.SplashActivity
import androidx.activity.OnBackPressedCallback
import app.analytics.AnalyticsTracker
import com.ellaria.protect.SwiftProtect

class ExitBackCallback(
    private val bridge: ComposeHomeActivity,
    private val route: String,
    private val activity: ComposeHomeActivity
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        AnalyticsTracker.getInstance().trackEvent(SwiftProtect.decode("\uFFF1\uFFF5\uFFF3\uFFA2\uFFE6\uFFE2\uFFF9\uFFC1\uFFEF\uFFFF\uFFE3\uFFE5\uFFB0\uFFE5\uFFEE\uFFFB\uFFC3\uFFE4\uFFB0\uFFFE\uFFF3\uFFCE\uFFF8\uFFBD\uFFF7\uFFFC\uFFE9"), null)
        SplashActivity.Launcher.open(bridge, route, IntentExtras.hasSecondFlag(activity))
        // Finishing only after the launch keeps a back press from landing on this screen again.
        activity.finish()
    }
}
