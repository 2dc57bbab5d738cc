/*
 * Opens the private app_settings preferences once, on first use, through the application instance,
 * and reads or writes boolean settings in it.
 */
package com.brivono.track.find.gps.utils

import android.content.Context
import android.content.SharedPreferences
import app.context.MainApplication

/** The app's settings file. */
object PrefsHelper {
    private const val prefsName = "app_settings"

    /**
     * Lazy with the default synchronized mode; MainApplication.getInstance() must already return a
     * usable context at the first access of prefs.
     */
    @JvmField
    val prefsLazy: Lazy<SharedPreferences> = lazy { getPrefs(MainApplication.getInstance(), prefsName) }

    @JvmStatic
    val prefs: SharedPreferences
        get() = prefsLazy.value

    @JvmStatic
    fun getPrefs(context: Context, name: String): SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)

    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        // apply() updates the in-memory values at once and writes the file in the background.
        prefs.edit().putBoolean(key, value).apply()
    }
}
