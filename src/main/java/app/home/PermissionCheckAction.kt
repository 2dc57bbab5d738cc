/*
 * Packs several continuations into one function object; kind decides how target and extra are cast
 * and used.
 */
package app.home

import android.content.Context
import app.location.ui.LocationActivity
import ads.nativead.AdState
import com.brivono.track.find.gps.api.PermissionResult.ListItem

/**
 * Continuations after an ad step: kinds 1 and 5 open a friend's location screen, kind 2 hides
 * the ad's loading state and continues.
 */
class PermissionCheckAction(
    @JvmField val kind: Int,
    @JvmField val target: Any,
    @JvmField val extra: Any
) : () -> Unit {

    override fun invoke() {
        // Every kind other than 2, not just 1 and 5, takes the else branch and needs a Context
        // target and a ListItem extra; other types throw ClassCastException.
        when (kind) {
            2 -> {
                (target as AdState).isShowingAd.value = false
                @Suppress("UNCHECKED_CAST")
                (extra as () -> Unit).invoke()
            }
            else -> LocationActivity.start(target as Context, extra as ListItem, false, true, "")
        }
    }
}
