/*
 * Sends one analytics event carrying the permission state as its enabled parameter.
 */
package app.analytics

/** Reports a change of the notification permission. */
object StatusTracker {
    @JvmStatic
    fun updateNotificationStatus(enabled: Boolean) {
        AnalyticsTracker.getInstance().trackEvent("se_notification_status", mapOf<String, Any>("enabled" to enabled))
    }
}
