package app.report

import com.snowball.tracker.ads.AdType

/** One paid ad impression, as AnalyticsTracker.reportImpression sends it. */
class ReportData(
    @JvmField val mediation: String?,
    @JvmField val reportFrom: String?,
    @JvmField val flags: String?,
    @JvmField val country: String?,
    @JvmField val networkName: String?,
    @JvmField val adUnitId: String?,
    @JvmField val networkPlacementId: String?,
    @JvmField val adFormat: AdType,
    @JvmField val currency: String?,
    @JvmField val revenue: Double,
    @JvmField val precision: String?,
    @JvmField val scene: String?,
)
