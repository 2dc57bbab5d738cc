package app.context

import android.app.Application

// Provisional stand-in written by the home area so that home compiles on its branch; the owning
// area's class replaces it when the branches are merged (delete this file then).

class MainApplication : Application() {
    companion object AppHolder {
        fun ensureInitialized() {}

        @JvmStatic
        fun getRemoteInt(): Int = 0
    }
}
