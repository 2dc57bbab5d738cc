// Provisional (ads area): SwiftAdsControl, AdPlacements, LanguagePrefs and the ad composables; no ad ever fills.
package com.brivono.track.find.gps.ads

import android.app.Activity

object SwiftAdsControl {
    fun isAdEnabled(ads: String): Boolean = false

    fun showAdOrContinue(context: Activity, ads: String, callback: () -> Unit) {
        callback()
    }
}
