// Stand-ins for the part parsers of Google's Next-Gen ads SDK (not served) that AdResponseParser calls: each keeps
// the part's JSON in its holder. hJmJ3GpukiJ is gson's JsonObject.isJsonObject under a scrambled name.
package ads.signal

import ads_mobile_sdk.a7
import ads_mobile_sdk.c1
import ads_mobile_sdk.cy1
import ads_mobile_sdk.g01
import ads_mobile_sdk.im2

import com.google.gson.JsonElement
import com.google.gson.JsonObject

fun parseAdSize(json: JsonObject): c1? = c1(json)

fun parseAdEventValue(json: JsonObject): a7? = a7(json)

fun parseAd(json: JsonObject): g01 = g01(json)

fun parseRewards(json: JsonElement): im2? = im2(json)

fun parseOfflineAdConfig(json: JsonObject): cy1? = cy1(json)

fun JsonObject.hJmJ3GpukiJ(): Boolean = isJsonObject
