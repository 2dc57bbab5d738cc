/*
 * Keys shared by the revenue code. The five window events run from 24 hours down to 1 hour, and
 * the first-logged flag is stored apart from them.
 */
package com.brivono.track.find.gps.ads

/** Keys of the revenue reporting: remote switches, stored flags and the first-ad events. */
object AdEventKeys {
    const val flagKey = "log_paid_event"
    const val valueKey = "revenue_threshold"
    const val firstEventLoggedKey = "first_ad_logged"
    const val eventWithin24h = "first_ad_24h"
    const val eventWithin12h = "first_ad_12h"
    const val eventWithin6h = "first_ad_6h"
    const val eventWithin2h = "first_ad_2h"
    const val eventWithin1h = "first_ad_1h"
}
