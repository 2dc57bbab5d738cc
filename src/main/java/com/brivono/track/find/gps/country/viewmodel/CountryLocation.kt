/*
 * A place found for a phone number: its position, a label and the country's codes.
 */
package com.brivono.track.find.gps.country.viewmodel

import com.google.android.gms.maps.model.LatLng

data class CountryLocation(
    val latLng: LatLng,
    val label: String,
    val countryCode: String,
    val countryISO: String,
)
