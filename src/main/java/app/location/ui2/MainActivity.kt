/*
 * Hosts a Compose location screen backed by RouteViewModel. onCreate sets up screen and
 * connectivity helpers and renders the screen. It then reads an optional list item and an
 * ownership flag from a nested intent bundle and passes them to the view model once the activity
 * is resumed.
 */
package app.location.ui2

import alert.widget.IntentExtras
import alert.widget.SplashActivity
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import app.analytics.AnalyticsTracker
import com.brivono.track.find.gps.api.PermissionResult
import com.brivono.track.find.gps.utils.ConnectionChecker
import com.brivono.track.find.gps.utils.ScreenUtils
import com.ellaria.protect.SwiftProtect
import kotlinx.coroutines.launch

class MainActivity : ComponentActivity() {
    private val viewModel: RouteViewModel by viewModels()
    private val stateHolder by lazy { LocationScreen() }

    /**
     * Opens the splash launcher first, then runs the default back handling.
     */
    override fun onBackPressed() {
        SplashActivity.launcher.open(this, SwiftProtect.decode(""), IntentExtras.hasFirstFlag(this))
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenUtils.setup(this)
        ConnectionChecker.register(this, true)

        setContent {
            stateHolder.ScreenPreview(viewModel, this)
        }

        val bundle = intent.getBundleExtra(bundleKey)
        // A missing bundle or missing entry gives null, which the nullable cast accepts.
        val info = bundle?.getParcelable(infoKey) as PermissionResult.ListItem?
        // Without extras the screen is treated as the user's own
        var isMe = true

        if (bundle != null) {
            // Once a bundle is present, an absent flag reads as false rather than keeping the
            // default true.
            isMe = bundle.getBoolean(isMeKey, false)
        }

        lifecycleScope.launch {
            // Delays applyState until the lifecycle reaches resumed.
            lifecycle.withResumed {
                viewModel.applyState(info, isMe)
            }
        }

        AnalyticsTracker.getInstance().trackEvent(SwiftProtect.decode(""), null)
    }

    companion object {
        @JvmField
        val infoKey: String = SwiftProtect.decode("")
        @JvmField
        val isMeKey: String = SwiftProtect.decode("")
        @JvmField
        val bundleKey: String = SwiftProtect.decode("")
    }
}
