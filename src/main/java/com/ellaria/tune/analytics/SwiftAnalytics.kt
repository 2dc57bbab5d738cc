/*
 * Keeps one instance per application context, holding the checks config parsed from JSON text and
 * an attribution id read from its own preferences at construction.
 */
package com.ellaria.tune.analytics

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import org.json.JSONObject

/**
 * The ad library's analytics settings: the remote checks config that gates ad loads and the
 * attribution network kept in its preferences.
 */
class SwiftAnalytics private constructor(val context: Context) {

    var remoteConfig: JSONObject? = null

    /**
     * Read once, when the instance is built, from the swift_analytics preferences.
     */
    var cachedId: String? = getPrefs().getString(AnalyticsKeys.cachedIdKey.value, null)

    fun getPrefs(): SharedPreferences =
        context.getSharedPreferences(AnalyticsKeys.prefsName.value, Context.MODE_PRIVATE)

    /** Takes the checks config as JSON text; blank or invalid text clears it. */
    fun queueTopic(json: String?) {
        // Null, blank, or text that is not a JSON object all leave remoteConfig null.
        remoteConfig = json?.takeIf { it.isNotBlank() }?.let { runCatching { JSONObject(it) }.getOrNull() }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: SwiftAnalytics? = null

        /** The instance of the running application (a new application gets a new instance). */
        @JvmStatic
        fun getInstance(context: Context): SwiftAnalytics {
            val app = context.applicationContext ?: context
            // Double-checked: the volatile read avoids locking when the stored instance matches,
            // and the locked re-check stops two threads from creating two instances. A different
            // application context replaces the stored instance.
            return instance?.takeIf { it.context === app } ?: synchronized(this) {
                instance?.takeIf { it.context === app } ?: SwiftAnalytics(app).also { instance = it }
            }
        }
    }
}
