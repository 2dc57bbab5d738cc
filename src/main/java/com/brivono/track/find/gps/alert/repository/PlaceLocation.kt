/*
 * Carries the position of a place picked in search, or null when the fetched place has none.
 */
package com.brivono.track.find.gps.alert.repository

import com.google.android.gms.maps.model.LatLng

data class PlaceLocation(val latLng: LatLng?)
