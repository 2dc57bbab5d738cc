/*
 * Reads two remote config sections into typed settings objects and falls back to fixed defaults
 * when parsing throws. loadConfig walks the trigger array. For each entry it records the type in
 * order, a timestamp and offset keyed by type, and filters built from its extras. Entries of type
 * 1073741824 go through parseSegment, which makes one filter per nested object. loadSessionInfo
 * reads scalar fields, each with its own default, plus an integer list. All key names come from
 * ExtendedValueRegistry and are resolved when this file's class loads.
 */
package app.remote

import app.dispatch.SummonClient
import app.dispatch.SummonCusTriggerFilter
import app.dispatch.SummonConfig
import app.dispatch.SummonFilter
import app.limits.ExtendedValueRegistry
import app.limits.SessionInfo
import com.brivono.track.find.gps.config.RemoteConfig
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * These casts run at class load, outside any try block below. A registry value that is not a
 * String throws ClassCastException on first use of this file rather than yielding a default.
 */
val triggersKey = ExtendedValueRegistry.triggersKey.value as String
val keySuffixKey = ExtendedValueRegistry.keySuffixKey.value as String
val timestampKey = ExtendedValueRegistry.timestampKey.value as String
val offsetKey = ExtendedValueRegistry.offsetKey.value as String
val extrasKey = ExtendedValueRegistry.extrasKey.value as String
val triggerTypeKey = ExtendedValueRegistry.triggerTypeKey.value as String
// Resolved when this file's class is loaded; the value itself is not used.
private val preloadedValue = ExtendedValueRegistry.preloadKey.value as String
/**
 * loadConfig returns this shared instance on any exception: no actions, no timings, keySuffix -1
 * and no filters. Every failure therefore returns the same object.
 */
val defaultTriggerGroup = SummonConfig(
    emptyList(), 
    emptyMap(), 
    emptyMap(), 
    -1, 
    emptyList()
)
val versionKey = ExtendedValueRegistry.versionKey.value as String
val timeoutKey = ExtendedValueRegistry.timeoutKey.value as String
val startTimeKey = ExtendedValueRegistry.startTimeKey.value as String
val enabledKey = ExtendedValueRegistry.enabledKey.value as String
val retryCountKey = ExtendedValueRegistry.retryCountKey.value as String
val tokenKey = ExtendedValueRegistry.tokenKey.value as String
val cacheTtlKey = ExtendedValueRegistry.cacheTtlKey.value as String
val listValuesKey = ExtendedValueRegistry.listValuesKey.value as String
val levelKey = ExtendedValueRegistry.levelKey.value as String
val flagsKey = ExtendedValueRegistry.flagsKey.value as String
val sessionSectionKey = ExtendedValueRegistry.sessionSectionKey.value as String

/**
 * One malformed entry throws inside the try, discards everything parsed so far, and returns
 * defaultTriggerGroup instead of a partial config.
 */
fun loadConfig(): SummonConfig {
    // This fetch runs outside the try, so a failure here reaches the caller instead of producing
    // defaultTriggerGroup.
    val jsonObject = RemoteConfig.getSection(SummonClient.logTag)
    return try {
        val actions = ArrayList<Int>()
        val timestamps = mutableMapOf<Int, Long>()
        val offsets = mutableMapOf<Int, Long>()
        val trigger2StartFilters = ArrayList<SummonFilter>()
        
        val keySuffix = jsonObject.getInt(
            keySuffixKey, 
            -1
        )
        val customSummonArray = jsonObject.getJSONArray(triggersKey)

        customSummonArray?.let { jsonArray ->
            val arraySize = jsonArray.length()
            for (i in 0 until arraySize) {
                customSummonArray.getJSONObject(i)?.let { item ->
                    val triggerType = item.optInt(
                        triggerTypeKey, 
                        -1
                    )
                    // Every entry's type is appended, including -1 and duplicates, while the
                    // timing maps keep one value per type. For example, two entries of type 3 give
                    // actions [3, 3], but timestamps and offsets hold only the second entry's
                    // values under key 3.
                    actions.add(triggerType)
                    if (triggerType != -1) {
                        val extrasJson = item.optJSONObject(extrasKey)
                        // This type stores zero timing at the top level. Its real timestamps and
                        // offsets sit per action inside the filters that parseSegment builds.
                        if (triggerType == 1073741824) {
                            timestamps[1073741824] = 0L
                            offsets[1073741824] = 0L
                            // Each extras entry whose value is a JSON object becomes its own
                            // SummonFilter; other values are ignored.
                            extrasJson?.let { json ->
                                val keysIterator = json.keys()
                                if (keysIterator != null) {
                                    while (keysIterator.hasNext()) {
                                        val action = keysIterator.next()
                                        val value = json.get(action)
                                        
                                        if (value is JSONObject) {
                                            val filterJson = value as JSONObject
                                            val entry = parseSegment(action, filterJson)
                                            if (entry != null) {
                                                trigger2StartFilters.add(entry)
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            val offset = item.optLong(
                                offsetKey, 
                                0L
                            )
                            val timestamp = item.optLong(
                                timestampKey, 
                                0L
                            )
                            timestamps[triggerType] = timestamp
                            offsets[triggerType] = offset
                            // Without an extras object no SummonFilter is added for this type,
                            // though its timing is still recorded.
                            extrasJson?.let { json ->
                                val extras = mutableMapOf<String, Any>()
                                val keys = json.keys()
                                while (keys.hasNext()) {
                                    val action = keys.next()
                                    // Values are stored exactly as json.get returns them, so
                                    // nested objects and arrays keep their JSON types inside the
                                    // filter's map.
                                    extras[action] = json.get(action)
                                }
                                trigger2StartFilters.add(SummonFilter(triggerType, extras))
                            }
                        }
                    }
                }
            }
        }
        
        SummonConfig(
            actions, 
            timestamps, 
            offsets, 
            keySuffix, 
            trigger2StartFilters
        )
    } catch (exception: Exception) {
        exception.printStackTrace()
        defaultTriggerGroup
    }
}

/**
 * The timestamp and offset keys must both be present, otherwise the result is null and loadConfig
 * drops that action. For example, an object with only a timestamp is skipped. A present but
 * non-numeric value passes the has check and becomes 0 through optLong.
 */
fun parseSegment(
    action: String, 
    json: JSONObject
): SummonFilter? {
    if (!json.has(offsetKey) || 
        !json.has(timestampKey)
    ) {
        return null
    }
    val timestamp = json.optLong(timestampKey, 0L)
    val offset = json.optLong(offsetKey, 0L)
    val extras = mutableMapOf<String, Any>()
    // All filters built here share type 1073741824, so the action name in the extras is what tells
    // them apart, apart from their timing.
    extras[SummonCusTriggerFilter.KEY_ACTION] = action
    extras[SummonCusTriggerFilter.KEY_TIMESTAMP] = timestamp
    extras[SummonCusTriggerFilter.KEY_OFFSET] = offset
    return SummonFilter(
        1073741824, 
        extras
    )
}

/**
 * Unlike in loadConfig, the section fetch here runs inside the try, so any failure, including the
 * fetch itself, yields the defaults.
 */
fun loadSessionInfo(): SessionInfo {
    // Defaults in constructor order: version 1, timeout 5000 ms, startTime 15000 ms, enabled true,
    // retryCount 1, token SessionInfo.TAG, cacheTtl 5000 ms, list [0], level 100, flags 0.
    val defaultValue = SessionInfo(
        1,
        TimeUnit.SECONDS.toMillis(
            5L
        ),
        TimeUnit.SECONDS.toMillis(
            15L
        ),
        true,
        1,
        SessionInfo.TAG,
        TimeUnit.SECONDS.toMillis(
            5L
        ),
        listOf(0),
        100,
        0
    )

    return try {
        val jsonObject = RemoteConfig.getSection(
            sessionSectionKey
        )
        val version = jsonObject.getInt(
            versionKey,
            defaultValue.version
        )
        val timeout = jsonObject.getLong(
            timeoutKey,
            defaultValue.timeout
        )
        val startTime = jsonObject.getLong(
            startTimeKey,
            defaultValue.startTime
        )

        val enabled = jsonObject.getBoolean(
            enabledKey,
            defaultValue.enabled
        )

        val retryCount = jsonObject.getInt(
            retryCountKey,
            defaultValue.retryCount
        )

        val token = jsonObject.getString(
            tokenKey,
            defaultValue.token
        )

        val cacheTtl = jsonObject.getLong(
            cacheTtlKey,
            defaultValue.cacheTtl
        )

        // The list does not fall back to the default [0]. When getJSONArray returns null the
        // result is an empty list, and a non-integer element throws, which sends everything to the
        // defaults.
        val mutableList = mutableListOf<Int>()
        val jsonArray = jsonObject.getJSONArray(
            listValuesKey
        )

        jsonArray?.let { nonNullArray ->
            for (i in 0 until nonNullArray.length()) {
                mutableList.add(
                    nonNullArray.getInt(i)
                )
            }
        }

        val level = jsonObject.getInt(
            levelKey, 
            defaultValue.level
        )
        val flags = jsonObject.getInt(
            flagsKey, 
            defaultValue.flags
        )
        SessionInfo(
            version, 
            timeout, 
            startTime, 
            enabled, 
            retryCount, 
            token, 
            cacheTtl, 
            mutableList, 
            level, 
            flags
        )
    } catch (e: Exception) {
        // A failure in any single field discards every field already read and returns the whole
        // default set, never a mix of parsed and default values.
        e.printStackTrace()
        defaultValue
    }
}
