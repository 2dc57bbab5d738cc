/*
 * Routes each event through a replaceable handler. Assigning a new handler redirects every later
 * dispatch, and the default passes the name and parameters unchanged to AnalyticsTracker.
 */
package app.config

import app.analytics.AnalyticsTracker

/** Hands app events to a handler; by default they go to AnalyticsTracker. */
object ActionDispatcher {
    fun interface Handler {
        fun dispatch(eventName: String, params: Map<String, Any>?)
    }

    @JvmField
    var handler: Handler = Handler { eventName, params ->
        AnalyticsTracker.getInstance().trackEvent(eventName, params)
    }

    @JvmStatic
    fun dispatch(eventName: String, params: Map<String, Any>?) {
        handler.dispatch(eventName, params)
    }
}
