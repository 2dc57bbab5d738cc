package com.brivono.track.find.gps.utils

import android.content.Context

// Provisional stand-in written by the home area so that home compiles on its branch; the owning
// area's class replaces it when the branches are merged (delete this file then).

object PrefsHelper {
    private val values = mutableMapOf<String, Boolean>()

    fun getBoolean(key: String, default: Boolean): Boolean = values[key] ?: default

    fun putBoolean(key: String, value: Boolean) {
        values[key] = value
    }
}

object ZipUtils {
    var tester = false

    fun isLocaleCodeOne(): Boolean = tester

    fun isLocaleCodeTwo(): Boolean = false
}

object LocationUtils {
    fun hasLocationPermission(context: Context): Boolean = true

    fun hasBackgroundLocationPermission(context: Context): Boolean = true
}

object PermissionUtils {
    fun isPermissionGranted(context: Context, vararg permissions: String): Boolean = false
}
