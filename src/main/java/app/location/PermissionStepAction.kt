/*
 * Drives MapActivity's permission screen through its integer screenState. Step 0 advances the
 * screen one stage, based on the current stage and which permissions are granted. Any other step
 * value jumps to stage 3 or 4, logs an event, stores a preference flag and launches the foreground
 * permission request. At stage 4, a PermissionResult.ListItem from the host intent is passed to
 * the view model.
 */
package app.location

import androidx.core.content.IntentCompat
import app.analytics.AnalyticsTracker
import app.lifecycle.effect.ActionHandler
import com.brivono.track.find.gps.api.PermissionResult
import com.brivono.track.find.gps.utils.LocationUtils
import com.brivono.track.find.gps.utils.PrefsHelper
import com.ellaria.protect.SwiftProtect

class PermissionStepAction(
    val host: MapActivity,
    val step: Int,
) : () -> Unit {
    override fun invoke() {
        // Only step 0 gets its own branch; every other step value takes the else branch.
        when (step) {
            0 -> {
                // Moves the permission flow on to its next step
                val state = host.screenState
                // From 0, with shouldShowFirstStep false, needsLocationPermission(false) false and
                // background permission granted, the state goes straight to 4 and skips stages 1
                // to 3.
                if (state.intValue == 0) {
                    if (MapActivity.shouldShowFirstStep()) {
                        state.intValue = 1
                    } else if (!host.needsLocationPermission(false)) {
                        if (!LocationUtils.hasBackgroundLocationPermission()) {
                            state.intValue = 3
                        } else {
                            state.intValue = 4
                        }
                    } else {
                        state.intValue = 2
                    }
                } else if (state.intValue == 1) {
                    if (host.needsLocationPermission(false)) {
                        state.intValue = 2
                    } else if (!LocationUtils.hasBackgroundLocationPermission()) {
                        state.intValue = 3
                    } else {
                        state.intValue = 4
                    }
                } else if (state.intValue == 2) {
                    if (!LocationUtils.hasBackgroundLocationPermission()) {
                        state.intValue = 3
                    } else {
                        state.intValue = 4
                    }
                } else if (state.intValue == 3) {
                    // Stage 3 always moves to 4 without checking the background permission again.
                    state.intValue = 4
                } else if (state.intValue == 4) {
                    val locationType = IntentCompat.getParcelableExtra(
                        host.intent,
                        MapActivity.EXTRA_LOCATION,
                        PermissionResult.ListItem::class.java,
                    )
                    // If the intent has no ListItem extra, stage 4 does nothing and the state
                    // stays at 4.
                    if (locationType != null) {
                        AnalyticsTracker.getInstance().trackEvent(SwiftProtect.decode(""), null)
                        val tag = SwiftProtect.decode("")
                        val pvm = host.viewModel
                        pvm.onPermissionResult(host, tag, ActionHandler(3, host, locationType))
                    }
                }
            }

            else -> {
                // The state is written before the request is launched, so screenState already
                // holds 3 or 4 when the permission request starts.
                if (!LocationUtils.hasBackgroundLocationPermission()) {
                    host.screenState.intValue = 3
                } else {
                    host.screenState.intValue = 4
                }
                AnalyticsTracker.getInstance().trackEvent(SwiftProtect.decode(""), null)
                val permissions = MapActivity.foregroundPermissions
                PrefsHelper.putBoolean(SwiftProtect.decode(""), true)
                // A null launcher throws UninitializedPropertyAccessException. By then the event
                // and the preference flag have already been recorded, but no request is launched.
                val l = host.locationPermissionLauncher
                    ?: throw kotlin.UninitializedPropertyAccessException(SwiftProtect.decode(""))
                l.launch(permissions)
            }
        }
    }
}
