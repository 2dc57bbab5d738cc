// Stand-ins for scrambled JSON helpers of Google's Next-Gen ads SDK (not served), as AdResponseParser calls them:
// a key's value or the default when the key is absent, a key's array, an object as a Bundle.
package ads_mobile_sdk

import android.os.Bundle

import com.google.gson.JsonArray
import com.google.gson.JsonObject

fun JsonObject.a(key: String, default: String): String = get(key)?.asString ?: default

fun JsonObject.a(key: String, default: Boolean): Boolean = get(key)?.asBoolean ?: default

fun JsonObject.a(key: String, default: Int): Int = get(key)?.asInt ?: default

fun JsonObject.c(key: String): Double? = get(key)?.asDouble

fun JsonObject.d(key: String): JsonArray? = getAsJsonArray(key)

fun JsonObject.b(): Bundle =
    Bundle().apply {
        for ((key, value) in entrySet()) {
            if (value.isJsonObject) putBundle(key, value.asJsonObject.b()) else putString(key, value.toString())
        }
    }
