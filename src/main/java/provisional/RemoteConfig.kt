// PROVISIONAL (location area): minimal stand-in for a class another area owns, so the location files compile
// on this branch. The lead drops this file when the owner's class is merged.
package com.brivono.track.find.gps.config

object RemoteConfig {
    class Section {
        fun getBoolean(key: String, default: Boolean): Boolean = default
    }

    @JvmStatic
    fun section(name: String) = Section()
}

object ConfigStrings {
    const val startTrackingServiceFlag = "start_tracking_service"

    @JvmStatic
    fun sectionName(): String = "tracking"
}
