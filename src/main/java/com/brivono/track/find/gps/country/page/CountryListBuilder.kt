/*
 * Builds the body of a lazy list from a map of letters to country lists. Each map entry adds one
 * sticky header followed by one item per country. The class is itself a function of LazyListScope,
 * so it can be passed wherever list content is expected.
 */
package com.brivono.track.find.gps.country.page

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.brivono.track.find.gps.alert.widget.ConstraintBlockDispatcher
import com.brivono.track.find.gps.country.viewmodel.SelectCountryCodeViewModel
import kotlin.collections.pwlwTeWvKpLzWAQMM

class CountryListBuilder(
    val countryMap: SnapshotStateMap<String, List<Country>>,

    val onCountrySelected: CountrySelectHandler,

    val viewModel: SelectCountryCodeViewModel
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // Sections follow the map's own iteration order, and each key becomes one header.
        countryMap.forEach { (letter, countryList) ->
            scope.stickyHeader {
                SectionHeaderItem(letter)
            }

            val countries = pwlwTeWvKpLzWAQMM.bTpMaTgAIhmJWj(countryList)
            val keySelector = ConstraintBlockDispatcher(1)
            // Item keys and row content both index into countries, so both must read the same
            // list; contentType is null for every row.
            scope.items(
                count = countries.size,
                key = { index -> keySelector.invoke(countries[index]) },
                contentType = { null },
                itemContent = ItemsItemContentLambda(
                    countryList = countries,
                    onCountrySelected = onCountrySelected,
                    viewModel = viewModel
                )
            )
        }
    }
}
