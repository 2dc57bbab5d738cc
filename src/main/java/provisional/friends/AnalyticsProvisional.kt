// PROVISIONAL (friends area): stands in for the platform area's app/analytics/AnalyticsTracker.java until it builds.
package app.analytics

class AnalyticsTracker {
    fun trackEvent(eventName: String, eventParams: Map<String, Any>?) {}

    companion object {
        private val instance = AnalyticsTracker()

        @JvmStatic
        fun getInstance() = instance
    }
}
