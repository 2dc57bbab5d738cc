package app.analytics

// Provisional stand-in written by the home area so that home compiles on its branch; the owning
// area's class replaces it when the branches are merged (delete this file then).

class AnalyticsTracker {
    fun trackEvent(eventName: String, eventParams: Map<String, Any>?) {}

    companion object {
        private val instance = AnalyticsTracker()

        @JvmStatic
        fun getInstance(): AnalyticsTracker = instance
    }
}

object StatusTracker {
    fun updateNotificationStatus(enabled: Boolean) {}
}
