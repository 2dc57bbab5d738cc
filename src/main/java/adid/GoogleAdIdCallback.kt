/*
 * Keeps a non-empty advertising id in the shared reference and in the app preferences, with the
 * time it was read. Then it counts down the latch so that a thread waiting on it can read whatever
 * was stored.
 */
package adid

import android.content.Context
import com.adjust.sdk.OnGoogleAdIdReadListener
import com.brivono.track.find.gps.utils.ConfigStore
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

/** Receives the advertising id, keeps it with the time it was read, and releases the waiting request. */
class GoogleAdIdCallback(
    private val target: Ref.ObjectRef<String>,
    private val context: Context,
    private val latch: CountDownLatch,
) : OnGoogleAdIdReadListener {
    override fun onGoogleAdIdRead(adId: String?) {
        // A null or empty id leaves both the reference and the stored preferences untouched.
        if (!adId.isNullOrEmpty()) {
            target.element = adId
            context.getSharedPreferences(ConfigStore.prefsName, 0).edit()
                .putString(ConfigStore.adIdKey, adId)
                .putLong(ConfigStore.adIdTimeKey, System.currentTimeMillis())
                .apply()
        }
        // Runs whether or not an id arrived, so the waiting thread is always released.
        latch.countDown()
    }
}
