/*
 * Runs one of five click actions chosen by kind, casting owner and extra to what that branch
 * needs: an ad-gated permission step, a location switch toggle, closing a location dialog, a share
 * chooser, or opening content for a list item. If owner or extra does not match the kind, the cast
 * throws ClassCastException.
 */
package ads.nativead

import analytics.EventLogger
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.SpannedString
import androidx.activity.MWfsBGXmCQkogi1aWG
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.detail.ContentActivity
import app.detail.DetailActivity
import app.home.PermissionCheckAction
import app.location.LocationDialogState
import app.ui.LocationSwitchState
import app.ui.MainActivity
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.ads.SwiftAdsControl
import com.brivono.track.find.gps.manager.LocationManager
import com.brivono.track.find.gps.utils.ConnectionChecker
import com.brivono.track.find.gps.utils.PrefsHelper
import com.ellaria.protect.SwiftProtect
import model.ListItem

// Shared click handler; [kind] selects which action runs.
class ActionLambda(
    val kind: Int,
    val owner: Any,
    val extra: Any?
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val activity = owner as PermissionActivity
                val adState = activity.lazyAdState.value as AdState
                val onContinue = MWfsBGXmCQkogi1aWG(activity, 3)

                val adUnitId = extra as String
                // When offline, or when the ad unit is disabled, the ad step is skipped and
                // onContinue runs at once; an ad is attempted only when the device is online and
                // the unit is enabled.
                if (ConnectionChecker.isConnected(activity)) {
                    val isAdEnabled = SwiftAdsControl.isAdEnabled(adUnitId)
                    if (!isAdEnabled) {
                        onContinue.invoke()
                    } else {
                        // The ad state records the current time and is marked as showing before
                        // the ad call, and PermissionCheckAction receives both adState and
                        // onContinue.
                        adState.flags = System.currentTimeMillis()
                        adState.isShowingAd.value = true
                        SwiftAdsControl.showAdOrContinue(
                            activity,
                            adUnitId,
                            PermissionCheckAction(2, adState, onContinue)
                        )
                    }
                } else {
                    onContinue.invoke()
                }
            }
            1 -> {
                // z is the new switch value, and the event is logged only when the switch goes
                // from off to on.
                val current = ((extra as State<Boolean>).value)
                val z = !current

                if (!current) {
                    EventLogger.logEvent(SwiftProtect.decode(""))
                }

                (owner as LocationSwitchState).isLocationReady.value = z
                val lm = LocationManager.getInstance()
                // The new value is stored under the location-enabled key, and then the manager is
                // refreshed with force = true.
                PrefsHelper.putBoolean(LocationManager.KEY_LOCATION_ENABLED, z)
                lm.refresh(force = true)
            }
            // Clears the dialog's flag before invoking the callback held in extra.
            2 -> {
                (owner as LocationDialogState).flags.value = false
                (extra as () -> Unit).invoke()
            }
            3 -> {
                EventLogger.logEvent(SwiftProtect.decode(""))
                val ctx1 = owner as MainActivity
                val builder = SpannableStringBuilder()
                builder.append(ctx1.getString(R.string.s0))
                builder.append("\n")
                builder.append(ctx1.getString(R.string.ra, (extra as String)))
                val msg = SpannedString(builder).toString()
                val intent = Intent(SwiftProtect.decode(""))
                intent.setType(SwiftProtect.decode(""))
                intent.putExtra(SwiftProtect.decode(""), msg)
                // Any exception from starting the chooser is caught and dropped, so the click does
                // nothing instead of crashing.
                try {
                    ctx1.startActivity(Intent.createChooser(intent, null))
                } catch (ignored: Exception) {}
            }
            else -> {
                // Uses the title of the item currently held in extra.
                val current = (extra as MutableState<ListItem>).value
                ContentActivity.launch(owner as DetailActivity, current.title)
                EventLogger.logEvent(SwiftProtect.decode(""))
            }
        }
    }
}
