/*
 * Sends one analytics event named after the placement, with no parameters.
 */
package consent

import app.analytics.AnalyticsTracker

/** Screens that may show an interstitial report that they were reached, by the ad placement's name. */
object UnifiedConsentManager {
    fun onInterAdLog(placement: String) {
        AnalyticsTracker.getInstance().trackEvent(placement, null)
    }
}
