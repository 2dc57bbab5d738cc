// PROVISIONAL (friends area): minimal copies of the platform area's classes that the friends files call.
package com.brivono.track.find.gps.utils

import android.content.Context
import android.content.SharedPreferences
import app.context.MainApplication

object ConfigStore {
    const val prefsName = "tracker_config"
    const val headerKey = "X-App"
    const val payloadHeaderKey = "X-Payload"
    const val jsonFieldKey = "F"
    const val adIdKey = "ad_id"
    const val adIdTimeKey = "ad_id_time"
    fun firstOpenKey() = "first_open"
}

object PrefsHelper {
    val prefs: SharedPreferences get() = getPrefs(MainApplication.getInstance(), "app_prefs")

    fun getPrefs(context: Context, name: String): SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun getBoolean2(key: String, defValue: Boolean) = prefs.getBoolean(key, defValue)

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
}
