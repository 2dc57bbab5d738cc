/*
 * Extension on CountryViewModel that geocodes a place name and publishes the first match through
 * the view model's LiveData and search state. Geocoder exceptions become an empty list, and
 * resetSearch runs before the result is published. Each call therefore ends in either SEARCH_ERROR
 * or SEARCH_SUCCESS.
 */
package com.brivono.track.find.gps.country.viewmodel

import android.location.Geocoder
import app.context.MainApplication
import com.google.android.gms.maps.model.LatLng

suspend fun CountryViewModel.getPhoneNumberLocation(locationName: String){
    val geocoder = Geocoder(MainApplication.getInstance())
    val addresses = try {
         // Synchronous Geocoder call that returns at most 5 matches.
         geocoder.getFromLocationName(locationName, 5)
    } catch (e: Exception) {
        e.printStackTrace()
        emptyList()
    } // may return up to 5 addresses
    val locationList = kotlin.collections.mutableListOf<CountryLocation>()
    // A null result skips the loop, and addresses without both coordinates are ignored.
    addresses?.forEach { address ->
        if (address.hasLatitude() && address.hasLongitude()) {
            val latitude = address.latitude
            val longitude = address.longitude
            val latLng = LatLng(latitude, longitude)
            locationList.add(
                CountryLocation(
                latLng = latLng,
                label = searchQuery.value,
                countryCode = this@getPhoneNumberLocation.dialCode,
                  countryISO = this@getPhoneNumberLocation.countryCode
            ))
        }
    }
    resetSearch()
    if (locationList.isEmpty()) {
        searchState.value = CountryViewModel.SearchState.SEARCH_ERROR
    } else {
        // Only the first usable address is published, so any later matches are dropped.
        val firstLocation = locationList[0]
        latLngLiveData.value = firstLocation.latLng
        locationLiveData.value = firstLocation
        searchState.value = CountryViewModel.SearchState.SEARCH_SUCCESS
    }
}
