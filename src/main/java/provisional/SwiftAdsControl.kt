// PROVISIONAL (location area): minimal stand-in for a class another area owns, so the location files compile
// on this branch. The lead drops this file when the owner's class is merged.
package com.brivono.track.find.gps.ads

import android.app.Activity

object SwiftAdsControl {
    fun isAdEnabled(ads: String): Boolean = false

    fun showAdOrContinue(context: Activity, ads: String, callback: () -> Unit) = callback()
}
