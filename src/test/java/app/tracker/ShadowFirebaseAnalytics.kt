/*
 * A Robolectric shadow of FirebaseAnalytics that stores each logged event and the last default
 * parameters in companion fields. Every instance therefore shares one record, which tests read
 * back through events, names and defaultParams.
 */
package app.tracker

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter

/** Records what reaches Firebase Analytics (it has no service to talk to under Robolectric). */
@Implements(FirebaseAnalytics::class)
class ShadowFirebaseAnalytics {
    @Implementation
    fun logEvent(name: String, params: Bundle?) {
        events.add(name to params)
    }

    @Implementation
    fun setDefaultEventParameters(params: Bundle?) {
        defaultParams = params
    }

    companion object {
        val events = mutableListOf<Pair<String, Bundle?>>()
        var defaultParams: Bundle? = null

        fun names() = events.map { it.first }

        /**
         * Robolectric calls this between tests for the shadows in use, which empties the shared
         * record.
         */
        @Resetter
        @JvmStatic
        fun reset() {
            events.clear()
            defaultParams = null
        }
    }
}
