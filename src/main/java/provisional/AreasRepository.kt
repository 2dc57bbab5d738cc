// Provisional (areas area).
package com.brivono.track.find.gps.alert.repository

interface LifecycleCallback

class LocationRepository {
    fun removeListener() {}
}
