package app.analytics

import android.content.Context
import app.report.ReportData

// Provisional stand-in written by the ads area so that its files compile on its branch; the owning
// area's class replaces it when the branches are merged (delete this file then).

class AnalyticsTracker {
    fun trackEvent(eventName: String, eventParams: Map<String, Any?>?) {}

    companion object {
        private val instance = AnalyticsTracker()

        @JvmStatic
        fun getInstance(): AnalyticsTracker = instance

        @JvmStatic
        fun reportImpression(context: Context, data: ReportData) {}
    }
}
