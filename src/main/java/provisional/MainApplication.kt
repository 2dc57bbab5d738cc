// PROVISIONAL (location area): minimal stand-in for a class another area owns, so the location files compile
// on this branch. The lead drops this file when the owner's class is merged.
package app.context

import android.app.Application
import android.content.Context

class MainApplication : Application() {
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        application = this
    }

    object AppHolder {
        @JvmStatic
        fun instance(): MainApplication = application
    }

    companion object {
        lateinit var application: MainApplication

        @JvmStatic
        fun getInstance(): MainApplication = application

        @JvmStatic
        fun getCoreComponent(): MainApplication = application

        @JvmStatic
        fun coreComponent(): MainApplication = application
    }
}
