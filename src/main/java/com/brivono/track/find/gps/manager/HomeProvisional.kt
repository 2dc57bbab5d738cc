package com.brivono.track.find.gps.manager

import GarreTix.RouteGroup
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

// Provisional stand-in written by the home area so that home compiles on its branch; the owning
// area's class replaces it when the branches are merged (delete this file then).

class AddressInfo(val address: String, val longitude: Double, val latitude: Double)

class LocationManager {
    val locationFlow = MutableStateFlow<AddressInfo?>(null)

    fun startTracking() {}

    companion object {
        private val instance = LocationManager()

        @JvmStatic
        fun getInstance(): LocationManager = instance
    }
}

class UsersDataManager {
    val usersFlow = MutableSharedFlow<RouteGroup>(replay = 1)

    companion object {
        val instance = UsersDataManager()
    }
}
