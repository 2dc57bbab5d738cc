// PROVISIONAL (location area): minimal stand-in for a class another area owns, so the location files compile
// on this branch. The lead drops this file when the owner's class is merged.
package com.brivono.track.find.gps.utils

import android.app.Activity

object InstallInfo {
    @JvmField
    var firstInstallTime: Long = 0L
}

object WindowSetup {
    @JvmStatic
    fun apply(activity: Activity) {}
}

object ConnectionChecker {
    @JvmStatic
    fun register(activity: Activity, flag: Boolean) {}

    @JvmStatic
    fun isConnected(activity: Activity): Boolean = true
}

object AdsUtils {
    @JvmStatic
    fun setup(activity: Activity) {}
}

object OpenMapFallback {
    @JvmStatic
    fun fallbackOpenMap(context: android.content.Context, uri: String) {}
}

object ScreenInitializer {
    @JvmStatic
    fun setup(activity: Activity) {}
}
