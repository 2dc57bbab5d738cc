/*
 * Starts SplashActivity from the given map activity with an explicit intent.
 */
package app.location

import android.content.Intent
import app.alarm.SplashActivity

class NotificationPageLauncher(private val activity: MapActivity) {
    operator fun invoke() {
        activity.startActivity(Intent(activity, SplashActivity::class.java))
    }
}
