/*
 * Waits one second, then switches to the main dispatcher to start the splash activity through the
 * launcher.
 */
package app.location

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class NotificationPageDelay(private val activity: MapActivity) {
    suspend operator fun invoke() {
        delay(1000L)
        withContext(Dispatchers.Main) {
            NotificationPageLauncher(activity).invoke()
        }
    }
}
