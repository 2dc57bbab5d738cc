// Provisional (platform area): MainApplication, AnalyticsTracker, ZipUtils.
package app.context

import android.app.Application

open class MainApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        application = this
    }

    companion object {
        lateinit var application: MainApplication
        fun getInstance(): MainApplication = application
    }
}
