/*
 * Pairs a position with its geocoded address line and country; empty strings mean the geocoder
 * gave none.
 */
package com.brivono.track.find.gps.manager

import com.google.android.gms.maps.model.LatLng

/** A position (longitude first) with the address the geocoder gave for it. */
data class AddressInfo(
    val address: String = "",
    val longitude: Double = 0.0,
    val latitude: Double = 0.0,
    val countryName: String = ""
) {
    /**
     * LatLng takes latitude first, the reverse of this class's constructor order.
     */
    fun getLatLng(): LatLng = LatLng(latitude, longitude)

    fun getAddressLine(): String = address
}
