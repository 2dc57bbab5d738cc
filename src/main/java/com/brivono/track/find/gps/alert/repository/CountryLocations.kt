/*
 * Three fixed LatLng values, latitude first and longitude second; the class holds no state and
 * does not choose between them.
 */
package com.brivono.track.find.gps.alert.repository

import com.google.android.gms.maps.model.LatLng

/** Where a new area starts when no position is known, by app language. */
class CountryLocations {
    val defaultLocation = LatLng(34.0392371, -118.2487366)
    val japanLocation = LatLng(35.6674826, 139.7042613)
    val flags = LatLng(37.5120714, 127.0255406)
}
