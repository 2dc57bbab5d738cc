package com.brivono.track.find.gps.ads

import android.app.Activity

// Provisional stand-in written by the home area so that home compiles on its branch; the owning
// area's class replaces it when the branches are merged (delete this file then).

object SwiftAdsControl {
    fun isAdEnabled(ads: String): Boolean = false

    fun showAdOrContinue(context: Activity, ads: String, callback: () -> Unit) = callback()
}
