// PROVISIONAL (location area): minimal stand-in for a class another area owns, so the location files compile
// on this branch. The lead drops this file when the owner's class is merged.
package com.brivono.track.find.gps.utils

import android.content.Context
import app.context.MainApplication

object PrefsHelper {
    private val prefs by lazy { MainApplication.getInstance().getSharedPreferences("app_prefs", Context.MODE_PRIVATE) }

    @JvmStatic
    fun getBoolean(key: String, default: Boolean): Boolean = prefs.getBoolean(key, default)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
}
