/*
 * Tests country search in SelectCountryCodeViewModel: a partial match that ignores case, no match,
 * and blank text returning to the full list. The helper idles the main looper after each search so
 * that results posted there are in place before the asserts run.
 */
package com.brivono.track.find.gps.country.viewmodel

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SelectCountryCodeViewModelTest {
    private val model = SelectCountryCodeViewModel()

    private fun search(text: String) {
        model.search(text)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun searchMatchesPartOfNamesIgnoringCaseAndGroupsByInitial() {
        // Lowercase "jap" still matches, and the only group is J, holding a single entry with +81.
        search("jap")
        assertEquals(SelectCountryCodeViewModel.SearchState.SEARCH_RESULT, model.searchState.value)
        assertEquals(listOf("J"), model.groupedCountries.keys.toList())
        assertEquals("+81", model.groupedCountries.getValue("J").single().code)

        search("Japx")
        assertEquals(SelectCountryCodeViewModel.SearchState.SEARCH_EMPTY, model.searchState.value)
        assertTrue(model.groupedCountries.isEmpty())

        // Text made only of whitespace counts as no search, so the state goes back to idle and the
        // full groups still list US under U.
        search(" ")
        assertEquals(SelectCountryCodeViewModel.SearchState.SEARCH_IDE, model.searchState.value)
        assertTrue(model.countryGroups.getValue("U").any { it.iso == "US" && it.code == "+1" })
    }
}
