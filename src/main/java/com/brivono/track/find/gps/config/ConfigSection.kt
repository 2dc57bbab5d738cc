/*
 * Reads typed settings for one named group, trying Firebase Remote Config first under a key made
 * from the prefix plus the setting name. If that fails, it falls back to a JSON object parsed from
 * the Remote Config string stored under the prefix itself. Each getter swallows any exception and
 * then answers from that object, whose opt methods return the caller's default when the key is
 * absent.
 */
package com.brivono.track.find.gps.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import helper.ConfigUtils
import org.json.JSONArray
import org.json.JSONObject

class ConfigSection(val prefix: String) {
    var values: JSONObject

    init {
        // The object starts empty so lookups still work when the prefix string is missing or not
        // valid JSON.
        values = JSONObject()
        // The section's fallback values are a JSON object stored under the prefix itself
        try {
            val json = FirebaseRemoteConfig.getInstance().getString(prefix)
            values = JSONObject(json)
        } catch (e: Exception) {
        }
    }

    fun getLong(key: String, defaultValue: Long): Long {
        try {
            // Keys are joined with no separator, so prefix "map" and key "Zoom" look up "mapZoom".
            val fullKey = prefix + "" + key
            if (ConfigUtils.containsKey(FirebaseRemoteConfig.getInstance(), fullKey)) {
            return FirebaseRemoteConfig.getInstance().getValue(fullKey).asLong()
            }
        } catch (e: Exception) {
        }
        return values.optLong(key, defaultValue)
    }

    fun getString(key: String, defaultValue: String): String {
        return try {
            val fullKey = prefix + "" + key
            if (ConfigUtils.containsKey(FirebaseRemoteConfig.getInstance(), fullKey)) {
                FirebaseRemoteConfig.getInstance().getValue(fullKey).asString()
            } else {
                values.optString(key, defaultValue)
            }
        } catch (e: Exception) {
            // Any failure on the remote path gets the same answer as a missing remote key.
            values.optString(key, defaultValue)
        }
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        try {
            val fullKey = prefix + "" + key
            if (ConfigUtils.containsKey(FirebaseRemoteConfig.getInstance(), fullKey)) {
                return FirebaseRemoteConfig.getInstance().getValue(fullKey).asBoolean()
            }
        } catch (e: Exception) {
        }
        return values.optBoolean(key, defaultValue)
    }

    fun getJSONArray(key: String): JSONArray? {
        try {
            val fullKey = prefix + "" + key
            if (ConfigUtils.containsKey(FirebaseRemoteConfig.getInstance(), fullKey)) {
                // A remote value that does not parse as an array falls through to the JSON object,
                // which yields null if it also lacks an array under the key.
                return JSONArray(
                    FirebaseRemoteConfig.getInstance().getValue(fullKey).asString()
                )
            }
        } catch (e: Exception) {
        }
        return values.optJSONArray(key)
    }

    fun getInt(key: String, defaultValue: Int): Int {
        try {
            val fullKey = prefix + "" + key
            if (ConfigUtils.containsKey(FirebaseRemoteConfig.getInstance(), fullKey)) {
                // The value is read as a Long and narrowed, so values outside Int range wrap
                // instead of failing.
                return FirebaseRemoteConfig.getInstance().getValue(fullKey).asLong().toInt()
            }
        } catch (e: Exception) {
        }
        return values.optInt(key, defaultValue)
    }

}
