/*
 * Turns AdContent events into flow events for the owning BaseAd, then passes each on to the ad's
 * own listener. Showing also adds the ad's elapsed time to a running total stored in preferences.
 */
package com.ellaria.tune.ads.internal

import androidx.core.content.edit
import com.ellaria.tune.ads.AdCallback
import com.ellaria.tune.ads.AdConstants
import com.ellaria.tune.ads.AdEvents
import com.ellaria.tune.ads.AdsManager

class BaseAdListener(
    private val baseAd: BaseAd,
) : AdCallback {

    override fun onAdShown() {
        baseAd.run {
            // Add this ad's elapsed time to the stored running total.
            val loadTimePref = prefs.getLong(AdConstants.loadTimeKey, 0L)
            // Example: a stored 1_200 plus an elapsed 300 gives 1_500, which is saved and sent
            // with the event.
            val totalLoadTime = loadTimePref + middlewareAds.getElapsedTime()

            prefs.edit {
                putLong(AdConstants.loadTimeKey, totalLoadTime)
            }

            // FlowEventMapper adds the ad's event params plus this total.
            AdsManager.flowEvent(AdEvents.adShownEvent, baseAd, FlowEventMapper(baseAd, totalLoadTime))

            listener?.onAdShown()
        }
    }

    override fun onAdClicked() {
        val baseAd = baseAd
        // Other events send only the ad's event params.
        AdsManager.flowEvent(AdEvents.adClickedEvent, baseAd) {
            putAll(baseAd.getEventParams())
        }
        baseAd.listener?.onAdClicked()
    }

    override fun onAdClosed() {
        val baseAd = baseAd
        AdsManager.flowEvent(AdEvents.adClosedEvent, baseAd) {
            putAll(baseAd.getEventParams())
        }
        baseAd.listener?.onAdClosed()
    }

    override fun onAdImpression() {
        val baseAd = baseAd
        AdsManager.flowEvent(
            AdEvents.adImpressionEvent,
            baseAd
        ) {
            putAll(baseAd.getEventParams())
        }
        baseAd.listener?.onAdImpression()
    }
}
