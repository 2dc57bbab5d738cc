/*
 * Adds a two-level cache, in memory and in SharedPreferences, to JSON REST calls that subclasses
 * define by their request and a caching switch. graceFetch checks memory, then preferences, and
 * fetches only when both are missing or expired. forceFetch stamps an expiry on responses carrying
 * a positive TTL and writes them to both levels. Expired entries serve as a fallback when a fetch
 * fails.
 */
package com.brivono.track.find.gps.api

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.ellaria.protect.SwiftProtect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.math.BigInteger
import java.util.zip.CRC32
import okhttp3.Request
import org.json.JSONException
import org.json.JSONObject

internal abstract class RestApi(val context: Context) {
  val prefs: SharedPreferences = context.getSharedPreferences(
   SwiftProtect.decode(""), 0
  )

  @Volatile
  var memoryCache: JSONObject? = null
  @Throws(JSONException::class)
  abstract fun buildRequest(): Request
  abstract fun isCacheEnabled(): Boolean

  // Serves a still valid cached copy; on a failed fetch falls back to the expired one.
  suspend fun graceFetch(): Result<JSONObject?> {
    var stale: JSONObject? = null
    if (isCacheEnabled()) {
      memoryCache?.also { cached ->
        val exp = cached.optLong(SwiftProtect.decode(""))
        // Returns a fresh parse of the cached text, so callers can modify it without altering the
        // cache.
        if (System.currentTimeMillis() < exp) return Result.success(JSONObject(cached.toString()))
        stale = cached
        // Expired: kept only as a fallback, and cleared so that preferences are checked next.
        memoryCache = null
      }
      readFromPrefs()?.also { disk ->
        val exp = disk.optLong(SwiftProtect.decode(""))
        if (System.currentTimeMillis() < exp) {
          memoryCache = disk
          return Result.success(JSONObject(disk.toString()))
        }
        stale = disk
      }
    }
    val fresh = forceFetch()
    if (fresh.isFailure && stale != null) return Result.success(stale)
    return fresh
  }

  suspend fun latest(): Result<JSONObject?> = withContext(
   Dispatchers.IO
  ) {
    latestFetch(this@RestApi)
  }

  // Hex digest of the request URL, used as the preferences key (a CRC-32: its algorithm takes no name).
  fun cacheKey(): String {
    val url = buildRequest().url.toString()
    val digest = CRC32().apply { update(url.toByteArray(Charsets.UTF_8)) }.value
    // A CRC value fits in 8 hex digits, so the key is zero-padded to 32 characters; a digest of
    // 0x1f gives 30 zeros then 1f.
    return BigInteger.valueOf(digest).toString(16).padStart(32, '0')
  }

  suspend fun forceFetch(): Result<JSONObject?> {
    val result = latest()
    if (result.isSuccess) {
      val json = result.getOrNull()
      if (isCacheEnabled() && json != null) {
        val key = cacheKey()
        val ttl = json.optLong(SwiftProtect.decode(""))
        // A missing ttl reads as 0, so such responses are not cached; otherwise the expiry is now
        // plus ttl, e.g. 1,000,000 ms plus 60,000 gives 1,060,000.
        if (!TextUtils.isEmpty(key) && ttl > 0L) {
          json.put(SwiftProtect.decode(""), System.currentTimeMillis() + ttl)
          memoryCache = json
          prefs.edit().putString(key, json.toString()).commit()
        }
      }
    }
    return result
  }

  fun readFromPrefs(): JSONObject? {
    if (!isCacheEnabled()) return null
    return try {
      val raw = prefs.getString(cacheKey(), null)
      if (raw.isNullOrEmpty()) null else JSONObject(raw)
    } catch (_: Exception) {
      null
    }
  }
}
