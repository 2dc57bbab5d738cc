/*
 * Turns JSON text into track data: a list of integer codes from a payload's extra string, and
 * snapshot records holding items, session strings and a name-to-count map. Field names are not
 * literals but values read from ColorTokens when the object loads. parseRecord builds a full
 * record, calling parseItems for the item array and parseMap for the count object, and its catch
 * turns a failure from either into null. collectCodes uses kotlinx.serialization instead of
 * org.json and also reports failures as null.
 */
package com.brivono.track.find.gps.summon.content

import androidx.compose.runtime.internal.StabilityInferred
import app.limits.ColorTokens
import com.ellaria.protect.SwiftProtect
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.json.JSONArray
import org.json.JSONObject

@StabilityInferred(parameters = 1)
object RecordParser {
    /**
     * Each key is read once, during object initialization, in declaration order. The parsers look
     * fields up by these values, so changing a token changes which JSON name is read.
     */
    @JvmField val KEY_VALUE = ColorTokens.primaryColor.value

    init {
        // 按声明顺序提前取出该键的值
        ColorTokens.secondaryColor.value
    }

    @JvmField val KEY_TIMESTAMP = ColorTokens.primaryText.value
    @JvmField val KEY_SESSION_ID = ColorTokens.secondaryText.value
    @JvmField val KEY_ITEMS = ColorTokens.tertiaryColor.value
    @JvmField val KEY_PROVIDER_COUNTS = ColorTokens.surfaceColor.value
    /**
     * KEY_LABEL and KEY_ARG1 through KEY_ARG10 name the per-item fields that parseItems passes to
     * TrackPayload in this order.
     */
    @JvmField val KEY_LABEL = ColorTokens.errorText.value
    @JvmField val KEY_ARG1 = ColorTokens.errorColor.value
    @JvmField val KEY_ARG2 = ColorTokens.surfaceContentVariant.value
    @JvmField val KEY_ARG3 = ColorTokens.outlineColor.value
    @JvmField val KEY_ARG4 = ColorTokens.backgroundColor.value
    @JvmField val KEY_ARG5 = ColorTokens.snackbarContainerColor.value
    @JvmField val KEY_ARG6 = ColorTokens.inverseSurfaceColor.value
    @JvmField val KEY_ARG7 = ColorTokens.dividerStrokeColor.value
    @JvmField val KEY_ARG8 = ColorTokens.focusedContainerColor.value
    @JvmField val KEY_ARG9 = ColorTokens.placeholderColor.value
    @JvmField val KEY_ARG10 = ColorTokens.selectedContainerColor.value
    @JvmField val KEY_TRACK_COUNT = ColorTokens.primaryContainerMuted.value
    @JvmField val KEY_ARG11 = ColorTokens.secondaryContainerSubtle.value
    @JvmField val KEY_ARG12 = ColorTokens.tertiaryContainerAccent.value
    @JvmField val KEY_ARG13 = ColorTokens.surfaceText.value
    @JvmField val KEY_ARG14 = ColorTokens.backgroundText.value
    @JvmField val KEY_ARG15 = ColorTokens.inverseText.value
    @JvmField val KEY_ARG16 = ColorTokens.disabledContainerColor.value
    @JvmField val KEY_ARG17 = ColorTokens.outlineVariantColor.value
    @JvmField val KEY_ARG18 = ColorTokens.scrimColor.value
    @JvmField val KEY_ARG19 = ColorTokens.disabledContentColor.value
    @JvmField val KEY_ARG20 = ColorTokens.hoveredContainerColor.value
    @JvmField val KEY_ARG21 = ColorTokens.pressedContainerColor.value

    /**
     * Returns null for a missing or empty extra, a root that is not a JSON object, or a
     * KEY_TRACK_COUNT value that is not a JSON array. It also returns null when any
     * exception is thrown, since the catch below swallows it.
     */
    @JvmStatic
    fun collectCodes(payload: TrackPayload): ArrayList<Int>? {
        try {
            val extra = payload.extra ?: return null
            if (extra.isEmpty()) return null

            // 将 extra 解析为节点树
            val plainJson = Json.parseToJsonElement(extra)
            if (plainJson is JsonObject) {
                val array = plainJson.get(KEY_TRACK_COUNT)
                // jsonPrimitive.content gives unquoted text, so 7 and "7" both become 7, while an
                // element such as "7.5" or a nested object throws and discards the whole list.
                if (array is JsonArray) {
                    // 映射 ValueNode 到 Int
                    return ArrayList(array.map { it.jsonPrimitive.content.toInt() })
                }
            }
        } catch (e: Exception) { }
        return null
    }

    @JvmStatic
    fun parseItems(array: JSONArray): ArrayList<TrackPayload> {
        val list = ArrayList<TrackPayload>()
        // An element that is not an object, or a missing KEY_ARG8, throws out of this method,
        // since nothing here catches it.
        for (i in 0 until array.length()) {
            val obj = array.getJSONObject(i)
            list.add(
                TrackPayload(
                    obj.optString(KEY_LABEL) ?: "",
                    obj.optString(KEY_ARG1) ?: "",
                    obj.optString(KEY_ARG2) ?: "",
                    obj.optString(KEY_ARG3) ?: "",
                    obj.optString(KEY_ARG4) ?: "",
                    obj.optString(KEY_ARG5) ?: "",
                    obj.optString(KEY_ARG6) ?: "",
                    obj.optString(KEY_ARG7) ?: "",
                    ArrayList<String>().apply {
                        // Tags arrive as a JSON array encoded inside a string, so the value is
                        // parsed a second time: "[\"a\",\"b\"]" gives tags a and b, and "" gives
                        // no tags.
                        val tagsStr = obj.getString(KEY_ARG8)
                        if (tagsStr.isNotEmpty()) {
                            val tagsArray = JSONArray(tagsStr)
                            for (j in 0 until tagsArray.length()) {
                                add(tagsArray.getString(j))
                            }
                        }
                    },
                    obj.optString(KEY_ARG9),
                    obj.optString(KEY_ARG10)
                )
            )
        }
        return list
    }

    @JvmStatic
    fun parseRecord(json: JSONObject?): SnapshotData? {
        if (json == null) return null
        // A missing timestamp becomes 0, but a missing KEY_ITEMS or KEY_SESSION_ID throws and ends
        // in the catch with a null record.
        return try {
            SnapshotData(
                json.optLong(KEY_TIMESTAMP),
                parseItems(
                    json.getJSONArray(KEY_ITEMS)
                ),
                ArrayList<String>().apply {
                    val sessionJson = json.getString(KEY_SESSION_ID)
                    // The list stays empty for an empty value or one equal to the decoded
                    // constant. Any other value must be a JSON array string.
                    if (sessionJson.isNotEmpty() && sessionJson != SwiftProtect.decode("\uFFC7\uFFCD")) {
                        val sessionArray = JSONArray(sessionJson)
                        for (i in 0 until sessionArray.length()) add(sessionArray.getString(i))
                    }
                },
                parseMap(json.optString(KEY_PROVIDER_COUNTS))
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun parseMap(s: String?): LinkedHashMap<String, Int> {
        val map = LinkedHashMap<String, Int>()
        if (!s.isNullOrEmpty()) {
            // Malformed text throws to the caller. Keys keep the order obj.keys() yields, and
            // optInt gives 0 for non-numeric values, so {"a":2,"b":"x"} maps a to 2 and b to 0.
            val obj = JSONObject(s)
            val keys = obj.keys()
            while (keys.hasNext()) {
                val k = keys.next()
                map[k] = obj.optInt(k)
            }
        }
        return map
    }
}
