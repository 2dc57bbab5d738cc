/*
 * View model of the location onboarding. load fills locationState from a record, or from a default
 * when there is none. onPermissionResult runs a callback, shown behind an ad first when the tag's
 * ad is enabled.
 */
package app.location

import android.app.Activity
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import GarreTix.LocationFix
import com.brivono.track.find.gps.ads.SwiftAdsControl
import com.brivono.track.find.gps.api.PermissionResult

/** State of the permission onboarding: the location of the friend the alert areas are for. */
class ActivityCallback : ViewModel() {
    val locationState = mutableStateOf<LocationFix?>(null)

    fun load(item: PermissionResult.ListItem?) {
        // A null record takes the default-location path.
        if (item != null) loadNormalData(item) else loadDefaultLocation()
    }

    fun onPermissionResult(activity: Activity, tag: String, onDone: () -> Any?) {
        // With the tag's ad disabled, onDone runs at once; otherwise SwiftAdsControl decides when
        // to call it. onDone's return value is ignored.
        if (SwiftAdsControl.isAdEnabled(tag)) SwiftAdsControl.showAdOrContinue(activity, tag) { onDone() } else onDone()
    }
}
