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

    var cachedId: String? = getPrefs().getString(AnalyticsKeys.cachedIdKey.value, null)

    fun getPrefs(): SharedPreferences =
        context.getSharedPreferences(AnalyticsKeys.prefsName.value, Context.MODE_PRIVATE)

    /** Takes the checks config as JSON text; blank or invalid text clears it. */
    fun queueTopic(json: String?) {
        remoteConfig = json?.takeIf { it.isNotBlank() }?.let { runCatching { JSONObject(it) }.getOrNull() }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: SwiftAnalytics? = null

        @JvmStatic
        fun getInstance(context: Context): SwiftAnalytics =
            instance ?: synchronized(this) {
                instance ?: SwiftAnalytics(context.applicationContext ?: context).also { instance = it }
            }
    }
}
