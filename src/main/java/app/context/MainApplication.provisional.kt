package app.context

import ads.nativead.LanguagePrefs
import android.app.Application
import android.content.Context
import app.geofence.AreaService

// PROVISIONAL (areas branch): the members of the platform's MainApplication.kt that the areas files call,
// until that file compiles. The lead drops this file when merging.
class MainApplication : Application() {

    @JvmField
    val main = lazy { AreaService(this) }

    init {
        application = this
    }

    companion object {
        lateinit var application: MainApplication

        fun getInstance(): MainApplication = application
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        LanguagePrefs.prefs = getSharedPreferences(LanguagePrefs.languageKey, Context.MODE_PRIVATE)
    }

    fun geofenceService(): AreaService = main.value
}
