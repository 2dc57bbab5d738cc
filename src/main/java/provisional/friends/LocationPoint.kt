// PROVISIONAL (friends area): minimal copy of the location area's missing class, for the friend record only.
package com.brivono.track.find.gps.api.subway

data class LocationPoint(val longitude: Double, val latitude: Double)
