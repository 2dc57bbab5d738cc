/*
 * Starts a service through a context held since from(). A plain start that throws is retried as a
 * foreground start, and the last failure goes to an optional callback. With forceStart the
 * foreground start is the first and only attempt. isRunning looks for a component in the
 * ActivityManager's list of running services.
 */
package app.launcher

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat

/** Starts a service of this app, in the foreground when asked to or when the app is not in front. */
class ServiceLauncher private constructor(private val context: Context) {

    fun start(intent: Intent, onFailure: ((Throwable) -> Unit)?, forceStart: Boolean) {
        try {
            if (forceStart) {
                // With forceStart a failure here goes straight to onFailure, with no second
                // attempt.
                ContextCompat.startForegroundService(context, intent)
            } else {
                context.startService(intent)
            }
        } catch (e: Exception) {
            if (forceStart) {
                onFailure?.invoke(e)
                return
            }
            // A plain start can throw, for example IllegalStateException when background starts
            // aren't allowed, so it is tried once more as a foreground start.
            try {
                ContextCompat.startForegroundService(context, intent)
            } catch (e2: Exception) {
                onFailure?.invoke(e2)
            }
        }
    }

    companion object {
        @JvmStatic
        fun from(context: Context) = ServiceLauncher(context)

        @JvmStatic
        @Suppress("DEPRECATION")
        fun isRunning(context: Context, service: ComponentName): Boolean {
            // Returns false when there is no ActivityManager.
            val manager = context.getSystemService(ActivityManager::class.java) ?: return false
            // Int.MAX_VALUE asks for the whole list. On newer Android this deprecated call returns
            // only the caller's own services.
            return manager.getRunningServices(Int.MAX_VALUE).any { it.service == service }
        }
    }
}
