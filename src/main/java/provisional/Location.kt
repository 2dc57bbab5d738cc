// Provisional (location area): LocationManager with its location flow, AddressInfo, LocationPoint.
package com.brivono.track.find.gps.manager

import kotlinx.coroutines.flow.MutableStateFlow

data class AddressInfo(val address: String = "", val longitude: Double = 0.0, val latitude: Double = 0.0)

class LocationManager {
    val locationFlow = MutableStateFlow<AddressInfo?>(null)
    val currentAddress: AddressInfo? get() = locationFlow.value

    companion object {
        private val instance = LocationManager()
        fun getInstance(): LocationManager = instance
    }
}
