// Stand-in for the scrambled flag store of Google's Next-Gen ads SDK (not served), as ads/signal/AdSignalUtils.kt
// and ads/signals/collection/SignalCollector.kt read it: every flag answers the default it is given.
package ads_mobile_sdk

import com.google.gson.JsonObject
import kotlin.time.Duration

open class ap0 {
    fun a(key: String, defaultValue: Any?, type: Any?): Any? = defaultValue

    fun a(defaultValue: Duration, key: String): Duration = defaultValue

    fun d0(): Duration = Duration.ZERO

    companion object {
        @JvmField val e = JsonObject()
        @JvmField val s = Any()
        @JvmField val y = Any()
    }
}
