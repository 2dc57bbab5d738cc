package com.brivono.track.find.gps.utils

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import androidx.activity.ComponentActivity

// Provisional stand-in written by the ads area so that its files compile on its branch; the owning
// area's class replaces it when the branches are merged (delete this file then).

object ConfigStore {
    const val prefsName = "app_store"
    const val startKey = "start_time"
}

object ZipUtils {
    fun isDebugEnabled(): Boolean = false

    fun isDEFAULT_LANGUAGE(): Boolean = false
}

object DeviceInfo {
    fun isEmulator(): Boolean = false
}

object ConnectionChecker {
    @JvmStatic
    fun isConnected(context: Context?): Boolean {
        val manager = context?.getSystemService(ConnectivityManager::class.java) ?: return false
        return manager.activeNetwork != null
    }

    fun observe(activity: ComponentActivity, checkOnResume: Boolean) {}
}

object ActivityUtils {
    fun setup(activity: Activity) {}
}
