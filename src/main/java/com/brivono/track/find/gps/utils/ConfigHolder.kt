/*
 * Reads the tracking service settings: a private preferences file holding the user's choice, and a
 * remote flag that defaults to on.
 */
package com.brivono.track.find.gps.utils

import android.content.Context
import android.content.SharedPreferences
import app.context.MainApplication
import com.brivono.track.find.gps.config.RemoteConfig

/** Tracking-service settings: the user's switch, and the remote switch above it. */
object ConfigHolder {
    const val prefsName = "tracking_settings"
    const val startTrackingServiceKey = "start_tracking_service"
    private const val remoteSection = "tracking_service"
    private const val remoteEnabledKey = "enabled"

    /**
     * Fetched from the application on each access, never cached here.
     */
    @JvmStatic
    val preferences: SharedPreferences
        get() = MainApplication.getInstance().getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    /**
     * True when the remote section lacks the key.
     */
    @JvmStatic
    fun isRemoteFlagEnabled(): Boolean = RemoteConfig.getSection(remoteSection).getBoolean(remoteEnabledKey, true)
}
