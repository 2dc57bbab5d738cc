/*
 * Holds the number search screen's state as Compose state, LiveData and a StateFlow. This covers
 * the chosen country in items, the typed query, and the pin and info card filled in when a search
 * succeeds. startSearch drives one search, and resetSearch clears its results.
 */
package com.brivono.track.find.gps.country.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivono.track.find.gps.country.page.Country
import com.google.android.gms.maps.model.LatLng
import country.ComposeCallbacks
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

// State of the search by mobile number: the chosen country, the typed number and the pin found for it.
class CountryViewModel : ViewModel() {
    enum class SearchState { SEARCH_IDE, SEARCHING, SEARCH_SUCCESS, SEARCH_ERROR }

    class CountryInfo(val title: String, val subtitle: String)

    val searchState = mutableStateOf(SearchState.SEARCH_IDE)
    var lastSearchState = SearchState.SEARCH_IDE
    val adEnabled = MutableStateFlow(false)
    val adLoading = mutableStateOf(false)
    val showLoading = mutableStateOf(false)
    val nativeAdId = mutableStateOf("")

    /**
     * Starts on the US entry, or on the first listed country if that lookup finds nothing.
     */
    val items = mutableStateOf(ComposeCallbacks.findByIso("US") ?: ComposeCallbacks.getCountryList().first())
    val query = mutableStateOf("")
    val searchQuery = mutableStateOf("")

    val center = mutableStateOf(LatLng(0.0, 0.0))
    /**
     * Stays at 0,0 until the first successful search moves it.
     */
    val countryLocation = mutableStateOf(LatLng(0.0, 0.0))
    val countryInfo = mutableStateOf<CountryInfo?>(null)
    val latLngLiveData = MutableLiveData<LatLng>()
    val locationLiveData = MutableLiveData<CountryLocation>()

    val dialCode: String get() = items.value.code
    val countryCode: String get() = items.value.iso

    fun selectCountry(country: Country) {
        items.value = country
    }

    fun startSearch() {
        val number = query.value.trim()
        // A blank number changes nothing: there is no state switch and no loading.
        if (number.isEmpty()) return
        searchQuery.value = number
        searchState.value = SearchState.SEARCHING
        showLoading.value = true
        viewModelScope.launch {
            // The outcome is read only after getPhoneNumberLocation returns. The pin and info card
            // change only when searchState is then SEARCH_SUCCESS and locationLiveData holds a
            // value, and the card's subtitle is that location's ISO code.
            getPhoneNumberLocation(items.value.name)
            val location = locationLiveData.value
            if (searchState.value == SearchState.SEARCH_SUCCESS && location != null) {
                countryLocation.value = location.latLng
                countryInfo.value = CountryInfo(items.value.name, location.countryISO)
            }
            lastSearchState = searchState.value
            // Set after every search, whatever its outcome.
            adEnabled.value = true
        }
    }

    fun resetSearch() {
        // searchState, query and the pin keep their values.
        showLoading.value = false
        adEnabled.value = false
        countryInfo.value = null
    }
}
