/*
 * Provides a stable device id and a guess at whether the app runs on an emulator.
 */
package com.brivono.track.find.gps.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import java.util.UUID

object DeviceInfo {
    private const val idKey = "device_id"

    /** The device's Android id, else an id made once and kept in the app's store. */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(context: Context): String {
        // May be null or empty on some devices, which sends the code to the stored fallback.
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        if (!androidId.isNullOrEmpty()) {
            return androidId
        }
        val prefs = context.getSharedPreferences(ConfigStore.prefsName, Context.MODE_PRIVATE)
        // The generated id is written with apply, so later calls read the same one until app data
        // is cleared.
        return prefs.getString(idKey, null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString(idKey, it).apply()
        }
    }

    /**
     * True when any one build field matches a common emulator pattern.
     */
    @JvmStatic
    fun isEmulator(): Boolean =
        Build.FINGERPRINT.startsWith("generic") ||
            Build.FINGERPRINT.contains("emulator") ||
            Build.MODEL.contains("Emulator") ||
            Build.MODEL.contains("Android SDK built for") ||
            Build.HARDWARE == "goldfish" ||
            Build.HARDWARE == "ranchu" ||
            Build.PRODUCT.startsWith("sdk_gphone")
}
