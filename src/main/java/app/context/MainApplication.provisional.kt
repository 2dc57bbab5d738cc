package app.context

import android.app.Application
import app.geofence.GeofenceService

// PROVISIONAL (areas branch): the members of the platform's MainApplication.kt that the areas files call,
// until that file compiles. The lead drops this file when merging.
class MainApplication : Application() {

    @JvmField
    val main = lazy { GeofenceService(this) }

    init {
        application = this
    }

    companion object {
        lateinit var application: MainApplication

        fun getInstance(): MainApplication = application
    }

    fun geofenceService(): GeofenceService = main.value
}
