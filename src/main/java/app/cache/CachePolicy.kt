/*
 * Holds one expiry duration, zero until set. It is written only through setExpiry, and @Volatile
 * makes each write visible to readers on other threads.
 */
package app.cache

import kotlin.time.Duration

/** How long cached content counts as fresh; the home screen sets it as it loads. */
object CachePolicy {
    @Volatile
    var expiry: Duration = Duration.ZERO
        private set

    fun setExpiry(duration: Duration) {
        expiry = duration
    }
}
