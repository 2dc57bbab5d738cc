/*
 * Extension that filters the country list by a case-insensitive name substring and refills the
 * view model's flat and first-letter-grouped collections. It clears isSearching on both paths.
 */
package com.brivono.track.find.gps.country.viewmodel

import country.ComposeCallbacks

suspend fun SelectCountryCodeViewModel.searchCountry(countryName: String) {
        val allCountries = ComposeCallbacks.getCountryList()

        // Filter by country name
        val filtered = allCountries.filter { it.name.contains(countryName, ignoreCase = true) }
        // An empty query matches every country, because contains("") is always true.
        if (filtered.isEmpty()) {
            searchState.value = SelectCountryCodeViewModel.SearchState.SEARCH_EMPTY
            filteredCountries.clear()
            groupedCountries.clear()
        } else {

            // Group filtered list by the first letter of the sort name
            val grouped = filtered.groupBy { it.sortName.first().toString() }

            // Update state
            searchState.value = SelectCountryCodeViewModel.SearchState.SEARCH_RESULT
            // Both collections are cleared before refilling, so results from a previous query
            // never remain.
            filteredCountries.clear()
            groupedCountries.clear()
            groupedCountries.putAll(grouped)
            filteredCountries.addAll(filtered)
        }

        isSearching = false
}
