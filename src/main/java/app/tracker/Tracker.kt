/*
 * Adapts EventListener calls to Firebase Analytics. Events go through logEvent after their
 * parameter map is converted to a Bundle, and default parameters pass straight through. init must
 * run before either callback, because analytics is lateinit and reading it earlier throws
 * UninitializedPropertyAccessException.
 */
package app.tracker

import android.content.Context
import android.os.Bundle
import app.tracking.EventListener
import com.google.firebase.analytics.FirebaseAnalytics

/** The tracker's listener that hands every event and the default parameters to Firebase Analytics. */
class Tracker(private val context: Context) : EventListener {
    private lateinit var analytics: FirebaseAnalytics

    fun init() {
        analytics = FirebaseAnalytics.getInstance(context)
    }

    override fun onEvent(name: String, params: Map<String, Any>?) {
        analytics.logEvent(name, params?.let { toBundle(it) })
    }

    override fun setDefaultEventParameters(params: Bundle) {
        analytics.setDefaultEventParameters(params)
    }

    /** There is one Firebase Analytics, so every such listener is the same one. */
    override fun equals(other: Any?): Boolean = other is Tracker

    /**
     * Consistent with equals: every Tracker hashes alike, so a hash-based set keeps at most one.
     */
    override fun hashCode(): Int = Tracker::class.hashCode()

    private fun toBundle(params: Map<String, Any>): Bundle {
        val bundle = Bundle()
        for ((key, value) in params) {
            // Branch order matters. Float and Double become doubles before the Number branch turns
            // other numbers into longs, so 2.5f stays 2.5 and 7 becomes 7L. Booleans become 1 or
            // 0, and anything else becomes its toString.
            when (value) {
                is String -> bundle.putString(key, value)
                is Float, is Double -> bundle.putDouble(key, (value as Number).toDouble())
                is Number -> bundle.putLong(key, value.toLong())
                is Boolean -> bundle.putLong(key, if (value) 1L else 0L)
                else -> bundle.putString(key, value.toString())
            }
        }
        return bundle
    }
}
