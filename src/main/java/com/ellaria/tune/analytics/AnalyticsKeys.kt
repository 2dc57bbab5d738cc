/*
 * Holds the analytics text keys as Lazy values that are already initialised: the preferences file
 * and the cached attribution key, the field names of the checks config, and the reason labels that
 * a failed check reports.
 */
package com.ellaria.tune.analytics

/** Keys of the checks config, the reasons a check gives, and SwiftAnalytics' preferences. */
object AnalyticsKeys {
    val prefsName = lazyOf("swift_analytics")
    val cachedIdKey = lazyOf("attribution_network")

    /**
     * When matching config fields, the text counts, not the property name; for example,
     * emulatorCheckEnabled reads vpn_check.
     */
    val devModeCheckEnabled = lazyOf("dev_mode_check")
    val emulatorCheckEnabled = lazyOf("vpn_check")
    val installerCheckEnabled = lazyOf("installer_check")
    val installerWhitelistKey = lazyOf("installer_whitelist")
    val minCountKey = lazyOf("min_count")
    val eventNamesKey = lazyOf("event_names")
    val maxCountKey = lazyOf("max_count")
    val windowEventsKey = lazyOf("max_count_event_names")
    val minWindowKey = lazyOf("min_window_ms")
    val windowCountKey = lazyOf("window_count")
    val windowEventNamesKey = lazyOf("window_event_names")

    val devModeReason = lazyOf("dev_mode")
    val vpnReason = lazyOf("vpn")
    val installerReason = lazyOf("installer")
    val frequencyReason = lazyOf("frequency")
    val windowReason = lazyOf("max_count")
    val allowedReason = lazyOf("min_window")
}
