package com.brivono.track.find.gps.api

import android.content.Context
import com.adjust.sdk.AdjustAttribution

// Provisional stand-in written by the home area so that home compiles on its branch; the owning
// area's class replaces it when the branches are merged (delete this file then).

object ApiUtils {
    fun getAppVersion(context: Context): String = ""

    fun getSdkInfo(): String = ""
}

object ApiGlobals {
    var adjustAttribution: AdjustAttribution? = null
}
