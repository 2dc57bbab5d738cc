/*
 * Holds config key names as already-computed Lazy strings, read through .value. Several field
 * names don't match their strings: keySuffixKey is max_24h, timestampKey is interval, versionKey
 * is max_shown, tokenKey is channel and listValuesKey is hours. Look a key up by its string, not
 * by its field name.
 */
package app.limits

/** Keys of the re-engagement sections of the remote config. */
object ExtendedValueRegistry {
    @JvmField val triggersKey = lazyOf("triggers")
    @JvmField val keySuffixKey = lazyOf("max_24h")
    @JvmField val timestampKey = lazyOf("interval")
    @JvmField val offsetKey = lazyOf("offset")
    @JvmField val extrasKey = lazyOf("extras")
    @JvmField val triggerTypeKey = lazyOf("type")
    @JvmField val preloadKey = lazyOf("preload")
    @JvmField val versionKey = lazyOf("max_shown")
    @JvmField val timeoutKey = lazyOf("shown_check_delay")
    @JvmField val startTimeKey = lazyOf("start_delay")
    @JvmField val enabledKey = lazyOf("enabled")
    @JvmField val retryCountKey = lazyOf("retry_count")
    @JvmField val tokenKey = lazyOf("channel")
    @JvmField val cacheTtlKey = lazyOf("cache_ttl")
    @JvmField val listValuesKey = lazyOf("hours")
    @JvmField val levelKey = lazyOf("level")
    @JvmField val flagsKey = lazyOf("flags")
    @JvmField val sessionSectionKey = lazyOf("summon_settings")
}
