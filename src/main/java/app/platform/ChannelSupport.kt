/*
 * Throws IllegalStateException unless the device runs API 26 (Android 8.0) or later.
 */
package app.platform

import android.os.Build

object ChannelSupport {
    @JvmStatic
    fun check() {
        check(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
    }
}
