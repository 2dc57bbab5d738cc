/*
 * Lists every country grouped under the first letter of its sortName and runs name searches; a
 * blank search text clears the results instead. A chosen country is published on selectedCountry,
 * which the picker activity observes.
 */
package com.brivono.track.find.gps.country.viewmodel

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivono.track.find.gps.country.page.Country
import country.ComposeCallbacks
import kotlinx.coroutines.launch

// The country picker: every country grouped by initial, and the result of a search by name.
class SelectCountryCodeViewModel : ViewModel() {
    enum class SearchState { SEARCH_IDE, SEARCH_RESULT, SEARCH_EMPTY }

    val searchState = mutableStateOf(SearchState.SEARCH_IDE)
    val searchText = mutableStateOf("")
    val countryGroups = mutableStateMapOf<String, List<Country>>()
    val groupedCountries = mutableStateMapOf<String, List<Country>>()
    val filteredCountries = mutableStateListOf<Country>()
    val selectedCountry = MutableLiveData<Country>()
    var isSearching = false

    init {
        // Example: a sortName starting with 'B' lands in group "B"; groups are keyed by that one
        // character, with its case as it is.
        countryGroups.putAll(ComposeCallbacks.getCountryList().groupBy { it.sortName.first().toString() })
    }

    fun search(text: String) {
        if (text.isBlank()) {
            clearSearch()
            return
        }
        isSearching = true
        // The text is trimmed before searchCountry runs in viewModelScope.
        viewModelScope.launch { searchCountry(text.trim()) }
    }

    fun clearSearch() {
        searchText.value = ""
        searchState.value = SearchState.SEARCH_IDE
        filteredCountries.clear()
        groupedCountries.clear()
    }
}
