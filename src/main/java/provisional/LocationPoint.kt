// Provisional (location area).
package com.brivono.track.find.gps.api.subway

data class LocationPoint(val longitude: Double, val latitude: Double)
