// Provisional (platform area).
package app.analytics

class AnalyticsTracker {
    val events = mutableListOf<Pair<String, Map<String, Any>>>()

    fun trackEvent(eventName: String, eventParams: Map<String, Any>?) {
        events.add(eventName to (eventParams ?: emptyMap()))
    }

    companion object {
        private val instance = AnalyticsTracker()
        @JvmStatic
        fun getInstance(): AnalyticsTracker = instance
    }
}
