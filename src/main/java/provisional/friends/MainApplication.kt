// PROVISIONAL (friends area): stands in for the platform area's app/context/MainApplication.kt until it builds.
package app.context

import android.app.Application

class MainApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        application = this
    }

    companion object {
        lateinit var application: MainApplication

        fun getInstance(): MainApplication = application
    }
}
