/*
 * Helpers for ad signal code: pixel and density-independent pixel conversions, a check of whether
 * this process is in the background, a tiled Base64 image background for a view, keyset parsing
 * that turns protobuf and IO failures into GeneralSecurityException, and conversion of an ad
 * response JSON object into a jt. The signal lookups read a JSON map keyed by an enum ordinal and
 * fall back to a default map. If both lack the key, they return a fixed value only when tn.a() is
 * un.PRODUCTION and throw otherwise. The remaining functions validate and decode two-, three- and
 * four-byte UTF-8 sequences into a char array, and trim a big-endian byte array to a minimal
 * signed form.
 */
package ads.signal

import ads_mobile_sdk.ad1
import ads_mobile_sdk.ae1
import ads_mobile_sdk.ap0
import ads_mobile_sdk.et0
import ads_mobile_sdk.ge1
import ads_mobile_sdk.jt
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import ads_mobile_sdk.pz2
import androidx.datastore.preferences.protobuf.ExtensionRegistryLite
import ads_mobile_sdk.tn
import ads_mobile_sdk.un
import ads_mobile_sdk.vc1
import ads_mobile_sdk.zm

import android.app.Activity
import android.app.ActivityManager
import android.app.KeyguardManager
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.PowerManager
import android.util.Base64
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View

import com.google.gson.Gson
import com.google.gson.JsonNull
import com.google.gson.JsonObject

import java.io.IOException
import java.security.GeneralSecurityException

import androidx.collection.fKKRTTLiuWXpClCpwfLu5KaEc
import androidx.datastore.preferences.protobuf.Internal.ProtobufList
import hashing.StringHashes
import kotlin.math.roundToInt
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@JvmField val defaultCallback = SwitchingCallback(0)

@JvmField val defaultProvider = SwitchingProvider(0)

@JvmField val defaultFactory = SwitchingFactory(0)

@JvmField val defaultMapper = SwitchingMapper(3)

@JvmField val defaultHandler = SwitchingHandler(1)

@JvmField val alternateCallback = SwitchingCallback(3)

/**
 * Divides by the float density and rounds to the nearest integer, so 301 px at density 2.0 gives
 * 150.5 and then 151 dp.
 */
fun pxToDp(px: Int, context: Context): Int {
  val dp = px / context.getDisplayMetrics().density
  return dp.roundToInt()
}

/**
 * Truncates instead of rounding, unlike pxToDp, so 3 dp at density 1.5 gives 4.5 and then 4 px; a
 * round trip through both functions can lose a pixel.
 */
fun Context.dpToPx(dp: Int): Int {
  return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), getDisplayMetrics()).toInt()
}

fun Context.getDisplayMetrics(): DisplayMetrics {
  return resources.displayMetrics
}

/**
 * Each edge is converted and rounded on its own, so the width of the result can differ by one from
 * the rounded dp width of the original rect.
 */
fun toDpRect(context: Context, rect: Rect): Rect {
  val left = (rect.left.toFloat() / context.getDisplayMetrics().density).roundToInt()
  val top = (rect.top.toFloat() / context.resources.displayMetrics.density).roundToInt()
  val right = (rect.right.toFloat() / context.resources.displayMetrics.density).roundToInt()
  val bottom = (rect.bottom.toFloat() / context.resources.displayMetrics.density).roundToInt()
  return Rect(left, top, right, bottom)
}

/**
 * Reports false, meaning not backgrounded, whenever a system service or the process list is
 * unavailable, but true when this pid is missing from the list.
 */
val Context.isAppBackgrounded: Boolean
  get() {
    val km = getSystemService(KeyguardManager::class.java) ?: return false
    val pm = getSystemService(PowerManager::class.java) ?: return false
    val am = getSystemService(ActivityManager::class.java) ?: return false
    val processes = am.runningAppProcesses ?: return false
    val appProcess = processes.firstOrNull { it.pid == android.os.Process.myPid() }
    return if (appProcess != null) {
      // With the process found, any one of these is enough: screen not interactive, keyguard
      // locked, or importance other than foreground.
      !pm.isInteractive || km.isKeyguardLocked || appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
    } else {
      true
    }
  }

fun Activity.getContentSizeDp(): Pair<Int, Int> {
  val contentView = window?.findViewById<View>(android.R.id.content)
  // A missing window or content view yields 0 by 0, and so does a view that has not been laid out
  // yet.
  val sizePx = contentView?.let { view -> Pair(view.width, view.height) } ?: Pair(0, 0)
  return Pair(
    (sizePx.first / resources.displayMetrics.density).roundToInt(),
    (sizePx.second / resources.displayMetrics.density).roundToInt(),
  )
}

fun Activity.getVerticalBoundsDp(): Pair<Int, Int> {
  val contentView = window?.findViewById<View>(android.R.id.content)
  // View top and bottom are relative to the view's parent, so these are parent-relative edges
  // converted to dp with the same rounding as getContentSizeDp.
  val bounds = contentView?.let { view -> Pair(view.top, view.bottom) } ?: Pair(0, 0)
  return Pair(
    (bounds.first / resources.displayMetrics.density).roundToInt(),
    (bounds.second / resources.displayMetrics.density).roundToInt(),
  )
}

fun Context.setBase64Background(view: View, backgroundBase64: String?) {
  // The view is made non-clickable and non-focusable even when no background is applied, because
  // this runs before the early returns.
  view.apply {
    isClickable = false
    isFocusable = false
  }
  // Null or empty input leaves the existing background untouched.
  if (backgroundBase64.isNullOrEmpty()) return
  val resources = (applicationContext ?: this).resources ?: return
  val metrics = resources.displayMetrics ?: return
  val backgroundData =
    try {
      Base64.decode(backgroundBase64, Base64.DEFAULT)
    } catch (iae: IllegalArgumentException) {
      // Malformed Base64 is ignored silently and leaves the current background.
      return
    }
  val bitmapDrawable =
    BitmapDrawable(
      resources,
      BitmapFactory.decodeByteArray(backgroundData, 0, backgroundData.size),
    )
  // Setting the target density to the display density makes the bitmap draw at one image pixel per
  // screen pixel, and both axes repeat to tile the view.
  bitmapDrawable.setTargetDensity(metrics.densityDpi)
  bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
  view.background = bitmapDrawable
}

/**
 * Zero is rejected with NullPointerException; any other value is returned minus one, so 1 gives 0.
 */
fun decrementNonZero(i: Int): Int {
  if (i == 0) {
    throw NullPointerException()
  }
  return i - 1
}

/**
 * Zero is rejected the same way as in decrementNonZero; any other value is true only for 1.
 */
fun isOne(i: Int): Boolean {
  if (i == 0) {
    throw NullPointerException()
  }
  return i == 1
}

@Throws(GeneralSecurityException::class)
fun parseKeysetHandle(serializedKeysetString: String): ge1 {
  // The inner catches run first, so a protobuf failure in either step becomes "invalid keyset";
  // any other IOException becomes "Parse keyset failed".
  try {
    val textProto = vc1.a(serializedKeysetString)
    val keysetBytes =
      try {
        textProto.a().a()
      } catch (e: InvalidProtocolBufferException) {
        throw GeneralSecurityException("invalid keyset")
      }
    try {
      val protoEncryptedKeyset = ae1.a(keysetBytes, ExtensionRegistryLite.getEmptyRegistry())
      ge1.a(protoEncryptedKeyset)
      return ge1.b(protoEncryptedKeyset)
    } catch (e: InvalidProtocolBufferException) {
      throw GeneralSecurityException("invalid keyset")
    }
  } catch (uhe: IOException) {
    throw GeneralSecurityException("Parse keyset failed")
  }
}

fun indexFor(hashCode: Int, list: List<*>): Int {
  return fKKRTTLiuWXpClCpwfLu5KaEc.ES3yTQCDwr(list, hashCode, 31)
}

fun hashString(s: String, seed: Int): Int {
  return StringHashes.combineStringHash(seed, 31, s)
}

/**
 * Plain Int arithmetic that wraps on overflow; for example 10 + 4 - 3 + 2 gives 13.
 */
fun combineOffsets(offset: Int, a: Int, b: Int, c: Int): Int {
  return offset + a - b + c
}

fun grow(list: ProtobufList<*>): ProtobufList<*> {
  // Doubles the capacity from the current size, so an empty list is copied with capacity 0.
  return list.mutableCopyWithCapacity(list.size * 2)
}

fun parseAdResponse(json: JsonObject?): jt {
  // Despite its name, this holds refresh_interval in seconds; it stays zero when the key is
  // absent.
  var responseTimeMillis: Duration = Duration.ZERO
  // Holds refresh_load_delay_time_interval, which defaults to one second when the key is absent.
  var sizeToFitContainer: Duration = Duration.ZERO + 1.toDuration(DurationUnit.SECONDS)
  var rawBiddingData: JsonObject = JsonObject()
  var rawHeaders: JsonObject = JsonObject()
  var rawInspectorExtras: JsonObject = JsonObject()
  var queryId: String = ""
  var maxParallelRenderers = 1
  var latencyMillis: Long = 0
  var replacementKey: String = ""
  var refreshCallback: zm? = null
  var rawResponse: String = ""
  var nofillUrls: MutableList<Uri> = mutableListOf()
  var rawRequestPostBody: String = ""
  var isIdless: Boolean = false
  var rawResponseInfoExtras: JsonObject = JsonObject()
  var rawServedBy: String = ""
  var responseCode: Int = 0
  var postBodyUrl: String = ""

  // Unknown keys are ignored. Most branches call Gson accessors such as asString or asInt
  // directly, so a value of the wrong JSON type throws out of this function. Only the three object
  // fields and public_error catch errors and record them through ErrorCollector.
  json?.entrySet()?.forEach { (key, value) ->
    when (key) {
      "adRequestPostBody" -> rawRequestPostBody = value.asString
      "adRequestUrl" -> postBodyUrl = value.asString
      "adResponseBody" -> rawResponse = value.asString
      "adapter_response_replacement_key" -> replacementKey = value.asString
      "adResponseHeaders" -> {
        // Falls back to parsing the element's string form, then to the current value.
        rawHeaders = ad1.a(value) ?: (try {
            // This fallback runs only when ad1.a returns null; it parses the element's string form
            // as JSON, and on failure or a null result the previous value is kept.
            Gson().fromJson(value.asString, JsonObject::class.java)
        } catch (e: Exception) {
            ErrorCollector.collect(e, e).p.add(e.message ?: e.javaClass.name)
            null
        } ?: rawHeaders)
      }
      "analytics_query_ad_event_id" -> rawServedBy = value.asString
      "bidding_data" -> {
        rawBiddingData = ad1.a(value) ?: (try {
            Gson().fromJson(value.asString, JsonObject::class.java)
        } catch (e: Exception) {
            ErrorCollector.collect(e, e).p.add(e.message ?: e.javaClass.name)
            null
        } ?: rawBiddingData)
      }
      "gws_query_id" -> queryId = value.asString
      "inspector_ad_transaction_extras" -> {
        rawInspectorExtras = ad1.a(value) ?: (try {
            Gson().fromJson(value.asString, JsonObject::class.java)
        } catch (e: Exception) {
            ErrorCollector.collect(e, e).p.add(e.message ?: e.javaClass.name)
            null
        } ?: rawInspectorExtras)
      }
      "is_idless" -> isIdless = value.asBoolean
      "latency" -> latencyMillis = value.asLong
      "max_parallel_renderers" -> maxParallelRenderers = value.asInt
      "nofill_urls" -> value.asJsonArray.forEach { url -> Uri.parse(url.asString)?.let { nofillUrls.add(it) } }
      "public_error" -> refreshCallback =
        if (value !is JsonNull) {
          try {
            // A public_error object lacking code or description throws here, and the catch turns
            // the whole error into null.
            val code = value.asJsonObject["code"].asInt
            val description = value.asJsonObject["description"].asString
            zm(description, code)
          } catch (e: Exception) {
            ErrorCollector.collect(e, e).p.add(e.message ?: e.javaClass.name)
            null
          }
        } else {
          null
        }
      "refresh_interval" -> responseTimeMillis = value.asInt.toDuration(DurationUnit.SECONDS)
      "refresh_load_delay_time_interval" -> sizeToFitContainer = value.asInt.toDuration(DurationUnit.SECONDS)
      "response_code" -> responseCode = value.asInt
      "response_info_extras" -> rawResponseInfoExtras = value.asJsonObject
    }
  } ?: run {
    refreshCallback = null
  }

  // The jt constructor is positional, so this argument order must match its parameters exactly.
  return jt(
    replacementKey,
    rawRequestPostBody,
    postBodyUrl,
    rawResponse,
    rawHeaders,
    rawBiddingData,
    refreshCallback,
    queryId,
    rawInspectorExtras,
    isIdless,
    latencyMillis,
    maxParallelRenderers,
    nofillUrls,
    responseTimeMillis,
    sizeToFitContainer,
    responseCode,
    rawResponseInfoExtras,
    rawServedBy,
  )
}

fun getSignalTimeout(ap: ap0, signalId: et0): Duration {
  val f = ap0.e
  // The cast throws ClassCastException if the flag value is not a JsonObject; ap0.e is used both
  // as that flag's default and as the fallback map below.
  val defaultTimeouts =
    ap.a(
      "gads:signal_source_timeouts_ms",
      f,
      ap0.s,
    ) as JsonObject
  // If neither map has this signal, pz2.MEDIUM.a is the timeout in production.
  return getSignalDuration(
    defaultTimeouts,
    f,
    signalId,
    pz2.MEDIUM.a,
  )
}

fun getSignalFlag(
  map: JsonObject,
  defaultMap: JsonObject,
  adSignalSource: et0,
): Boolean =
  try {
    // The key is the enum ordinal as a string, for example "3" for the fourth constant, so
    // reordering the enum changes which entries are read. A missing key yields null here, and the
    // resulting exception moves the lookup to defaultMap.
    map[adSignalSource.ordinal.toString()].asBoolean
  } catch (e: Exception) {
    try {
      defaultMap[adSignalSource.ordinal.toString()].asBoolean
    } catch (e1: Exception) {
      if (tn.a() != un.PRODUCTION) {
        throw Exception("No default value for signal: $adSignalSource")
      }
      false
    }
  }

fun getSignalDuration(
  map: JsonObject,
  defaultMap: JsonObject,
  adSignalSource: et0,
  defaultValue: Duration,
): Duration =
  try {
    // Same two-map lookup as getSignalFlag, reading the value as whole milliseconds.
    map[adSignalSource.ordinal.toString()].asLong.toDuration(DurationUnit.MILLISECONDS)
  } catch (e: Exception) {
    try {
      defaultMap[adSignalSource.ordinal.toString()].asLong.toDuration(DurationUnit.MILLISECONDS)
    } catch (e1: Exception) {
      if (tn.a() != un.PRODUCTION) {
        throw Exception("No default value for signal: $adSignalSource")
      }
      defaultValue
    }
  }

fun isTrailingUtf8Byte(byte: Byte): Boolean {
  // Returns true when the signed byte lies outside -128 to -65, that is outside 0x80 to 0xBF, so
  // it is not a UTF-8 continuation byte; the decoders reject a sequence when this is true.
  return byte > -65
}

fun isOneByteUtf8(byte: Byte): Boolean {
  return byte >= 0
}

@Throws(InvalidProtocolBufferException::class)
fun decodeFourByteUtf8(
  byte1: Byte,
  byte2: Byte,
  byte3: Byte,
  byte4: Byte,
  resultArray: CharArray,
  initialIndex: Int,
) {
  // The shifted sum of the lead and second bytes rejects, in one test, combinations whose code
  // point would fall below U+10000 or above U+10FFFF.
  if (isTrailingUtf8Byte(byte2) ||
    (byte2.toInt() + 112 + (byte1.toInt() shl 28)) shr 30 != 0 ||
    isTrailingUtf8Byte(byte3) ||
    isTrailingUtf8Byte(byte4)
  )
    throw InvalidProtocolBufferException("Protocol message had invalid UTF-8.")
  // The lead byte supplies 3 bits and each continuation byte supplies 6, for a 21-bit code point.
  val nextCodePoint =
    (byte1.toInt() and 7) shl 18 or
      ((byte2.toInt() and 63) shl 12) or ((byte3.toInt() and 63) shl 6) or (byte4.toInt() and 63)
  // Split the supplementary code point into a high and a low surrogate.
  resultArray[initialIndex] = ((nextCodePoint ushr 10) + 55232).toChar()
  // The low 10 bits plus 0xDC00 give the low surrogate; for U+1F600 that is 0x200 + 0xDC00, or
  // 0xDE00. Two slots are written, so resultArray needs room at initialIndex + 1.
  resultArray[initialIndex + 1] = ((nextCodePoint and 1023) + 56320).toChar()
}

@Throws(InvalidProtocolBufferException::class)
fun decodeTwoByteUtf8(
  byte1: Byte,
  byte2: Byte,
  resultArray: CharArray,
  initialIndex: Int,
) {
  // A lead byte below -62, which is 0xC2, would only encode overlong forms of values under 0x80.
  if (byte1 < -62 || isTrailingUtf8Byte(byte2)) throw InvalidProtocolBufferException("Protocol message had invalid UTF-8.")
  resultArray[initialIndex] = ((byte1.toInt() and 31) shl 6 or (byte2.toInt() and 63)).toChar()
}

@Throws(InvalidProtocolBufferException::class)
fun decodeThreeByteUtf8(
  byte1: Byte,
  byte2: Byte,
  byte3: Byte,
  resultArray: CharArray,
  initialIndex: Int,
) {
  if (isTrailingUtf8Byte(byte2) ||
    (byte1.toInt() == -32 && byte2 < -96) ||
    (byte1.toInt() == -19 && byte2 >= -96) ||
    isTrailingUtf8Byte(byte3)
  )
    throw InvalidProtocolBufferException("Protocol message had invalid UTF-8.")
  resultArray[initialIndex] =
    ((byte1.toInt() and 15) shl 12 or ((byte2.toInt() and 63) shl 6) or (byte3.toInt() and 63)).toChar()
}

// Strips leading zero bytes (keeping at least one) and prepends a zero byte
// when the highest bit is set, so the value reads as a non-negative number.
fun toMinimalSignedBytes(bytes: ByteArray): ByteArray {
  var padding = 0
  var start = 0
  // For example, [0, 0, 0x80] stops at index 2 and gains one padding byte, giving [0, 0x80], while
  // [0x7F] is returned as the same single byte.
  while (start < bytes.size && bytes[start].toInt() == 0) {
    start++
  }
  if (start == bytes.size) {
    // An all-zero input keeps its last byte, so [0, 0, 0] becomes [0]. An empty input leaves start
    // at -1, and the index below throws.
    start = bytes.size - 1
  }
  if ((bytes[start].toInt() and 0x80) == 128) {
    padding = 1
  }
  val result = ByteArray(bytes.size - start + padding)
  System.arraycopy(bytes, start, result, padding, bytes.size - start)
  return result
}
