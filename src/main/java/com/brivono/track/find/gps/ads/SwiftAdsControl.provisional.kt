// PROVISIONAL (areas branch): minimal stand-in for a class of another area, only what the areas files call.
// The lead drops this file when merging that area's branch.
package com.brivono.track.find.gps.ads

import android.app.Activity

object SwiftAdsControl {
    fun isAdEnabled(ads: String): Boolean = false

    fun showAdOrContinue(context: Activity, ads: String, callback: () -> Unit) {
        callback()
    }
}
