// PROVISIONAL (location area): minimal stand-in for a class another area owns, so the location files compile
// on this branch. The lead drops this file when the owner's class is merged.
package com.brivono.track.find.gps.utils

import android.content.Context
import android.content.SharedPreferences
import app.context.MainApplication

object ConfigHolder {
    const val startTrackingServiceKey = "start_tracking_service"

    val preferences: SharedPreferences
        get() = MainApplication.getInstance().getSharedPreferences("app_config", Context.MODE_PRIVATE)

    @JvmStatic
    fun isRemoteFlagEnabled(): Boolean = true
}
