/*
 * Two callbacks: one per event with an optional parameter map, and one carrying a Bundle of
 * defaults.
 */
package app.tracking

import android.os.Bundle

/** Receives what AnalyticsTracker sends: each event, and the default parameters of later events. */
interface EventListener {
    fun onEvent(name: String, params: Map<String, Any>?)

    fun setDefaultEventParameters(params: Bundle)
}
