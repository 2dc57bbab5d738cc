// PROVISIONAL (friends area): minimal copies of the location and areas areas' classes that the friends files call.
package com.brivono.track.find.gps.manager

class LocationManager {
    fun refresh(force: Boolean) {}

    companion object {
        const val LOCATION_READY_KEY = "location_ready"
        private val instance = LocationManager()

        fun getInstance() = instance
    }
}
