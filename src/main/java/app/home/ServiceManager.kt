/*
 * Groups the tester helpers in a nested Strategy object. initialize hands the context to
 * TesterUtil.autoAlert. stopLocationSafely calls stopTracking on the shared LocationManager and
 * catches any Exception.
 */
package app.home

import android.app.Activity
import android.content.Context
import com.brivono.track.find.gps.manager.LocationManager
import com.brivono.track.find.gps.utils.TesterUtil

/** The tester tools behind the home screen's debug buttons. */
object ServiceManager {
    object Strategy {
        /** Shows the tester dump and writes it to a file. */
        fun initialize(context: Context) = TesterUtil.autoAlert(context)

        /** Stops location updates and the tracking service; a failure leaves the screen as it is. */
        fun stopLocationSafely(activity: Activity) {
            // The exception is printed and swallowed, so the click handler that calls this never
            // throws.
            try {
                LocationManager.getInstance().stopTracking()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
