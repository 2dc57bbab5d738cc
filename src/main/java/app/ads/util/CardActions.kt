/*
 * Starts preloading the placement's native ad in the default layout, so that an ad may already be
 * loaded when the screen's card asks for it.
 */
package app.ads.util

import android.app.Activity
import adlayout.NativeAdLayout
import com.brivono.track.find.gps.ads.SwiftAdsControl

/** The ad cards a screen shows: [init] preloads the native ad of the screen's placement. */
object CardActions {
    fun init(activity: Activity, placement: String) {
        SwiftAdsControl.preloadNativeAd(activity, placement, NativeAdLayout())
    }
}
