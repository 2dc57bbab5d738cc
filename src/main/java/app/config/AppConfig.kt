/*
 * Reads the app name from string resource R.string.s0 through the application instance, on every
 * access.
 */
package app.config

import app.context.MainApplication
import com.brivono.track.find.gps.R

object AppConfig {
    val appName: String
        get() = MainApplication.getInstance().getString(R.string.s0)
}
