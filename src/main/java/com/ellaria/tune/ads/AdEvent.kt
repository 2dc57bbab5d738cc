/*
 * Bundles an ad event's name, its params and, when there is one, the loaded ad; AdEvents holds the
 * event names.
 */
package com.ellaria.tune.ads

/** One ad event as AdsManager.eventFlow carries it. */
data class AdEvent(
    val eventName: String,
    val params: Map<String, Any?>,
    val loadedAd: LoadedAd?,
)

object AdEvents {
    const val adShownEvent = "st_ad_shown"
    const val adClickedEvent = "st_ad_clicked"
    const val adClosedEvent = "st_ad_closed"
    const val adImpressionEvent = "st_ad_impression"
}
