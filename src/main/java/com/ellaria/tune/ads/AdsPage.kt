/*
 * Describes one page's ad settings as a serializable record, and its shorter constructor fills in
 * the defaults for a standalone splash page.
 */
package com.ellaria.tune.ads

import kotlinx.serialization.Serializable

@Serializable
data class AdsPage(
    val pageName: String,
    val style: AdStyle,
    val timeOutMs: Long,
    val ttl: Long,
    val preloadFillCount: Int,
    val preloadConcurrency: Int,
    val admobUnits: List<AdmobUnit>,
    val maxUnits: List<MaxUnit>
) {
    /**
     * Fixes the timeout at 20,000 ms and turns preloading off by setting fill count and
     * concurrency to zero; only style, ttl and units come from the caller.
     */
    constructor(
        style: AdStyle, ttl: Long, admobUnits: ArrayList<AdmobUnit>, maxUnits: ArrayList<MaxUnit>
    ) : this(
        pageName = "splash_standalone",
        style,
        timeOutMs = 20_000,
        ttl = ttl,
        preloadFillCount = 0,
        preloadConcurrency = 0,
        admobUnits = admobUnits,
        maxUnits = maxUnits
    )
}
