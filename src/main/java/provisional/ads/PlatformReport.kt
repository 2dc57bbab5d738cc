package app.report

import com.snowball.tracker.ads.AdType

// Provisional stand-in written by the ads area so that its files compile on its branch; the owning
// area's class replaces it when the branches are merged (delete this file then).

class ReportData(
    val mediation: String?, val reportFrom: String?, val flags: String?, val country: String?,
    val networkName: String?, val adUnitId: String?, val networkPlacementId: String?, val adFormat: AdType,
    val currency: String?, val revenue: Double, val precision: String?, val scene: String?,
)
