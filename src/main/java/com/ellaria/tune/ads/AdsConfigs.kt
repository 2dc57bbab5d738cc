/*
 * Holds one ads configuration that pairs both platforms with a single activity-style page, whose
 * ttl is 120,000 ms, with no units.
 */
package com.ellaria.tune.ads

import java.util.concurrent.TimeUnit

val config: AdsConfig = AdsConfig(
    admob = AdmobPlatform(),
    max = MaxPlatform(),
    pages = arrayListOf(AdsPage(AdStyle.ACTIVITY, ttl = TimeUnit.MINUTES.toMillis(2), admobUnits = arrayListOf(), maxUnits = arrayListOf()))
)

/**
 * Exposes only the platform's name and appId as a map.
 */
fun Platform.platformToMap(): Map<String, Any> {
    return mapOf("name" to name, "appId" to appId)
}
