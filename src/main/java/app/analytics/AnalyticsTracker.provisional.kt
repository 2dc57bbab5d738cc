// PROVISIONAL (areas branch): minimal stand-in for a class of another area, only what the areas files call.
// The lead drops this file when merging that area's branch.
package app.analytics

class AnalyticsTracker {
    fun trackEvent(eventName: String, eventParams: Map<String, Any>?) {
        android.util.Log.d("AnalyticsTracker", eventName)
    }

    companion object {
        private val instance = AnalyticsTracker()

        @JvmStatic
        fun getInstance(): AnalyticsTracker = instance
    }
}
