/*
 * Fills a lazy list with one section per map entry, a sticky letter header followed by that
 * entry's country rows, each row built with the shared handler and view model.
 */
package com.brivono.track.find.gps.country.page

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.brivono.track.find.gps.alert.widget.DayValueProvider
import com.brivono.track.find.gps.country.viewmodel.SelectCountryCodeViewModel

class GroupedCountryList(
    val groupedCountries: SnapshotStateMap<String, List<String>>,
    val handler: SearchContent,
    val viewModel: SelectCountryCodeViewModel
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Sections appear in the map's iteration order, and a letter with an empty list still gets
        // its header.
        groupedCountries.forEach { (letter, countries) ->
            scope.stickyHeader {
                CountryHeaderItem(letter)
            }
            val countryList = countries.toList()
            val dayValues = DayValueProvider(1)
            scope.items(countryList, key = dayValues) { country ->
                CountryItem(country, handler, viewModel)
            }
        }
    }
}
