/*
 * Shows the country search and closes as soon as the view model publishes a choice, returning only
 * that country's ISO code.
 */
package com.brivono.track.find.gps.country.page

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.viewModels
import com.brivono.track.find.gps.country.viewmodel.SelectCountryCodeViewModel
import country.ComposeCallbacks

// Picks a country code from the list (searchable by name) and hands it back to the number search.
class CountryPickerActivity : ComponentActivity() {
    private val helper = CountryPage()
    private val viewModel: SelectCountryCodeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // LiveData hands its last value to a new observer, so a country already chosen before a
        // configuration change closes the recreated activity at once.
        setContent { helper.SearchContent(viewModel) }
        viewModel.selectedCountry.observe(this) { country ->
            setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_COUNTRY, country.iso))
            finish()
        }
    }

    companion object {
        const val EXTRA_COUNTRY = "country_iso"

        fun countryOf(result: ActivityResult): Country? {
            // A cancelled or failed pick answers null without reading the intent.
            if (result.resultCode != Activity.RESULT_OK) return null
            return ComposeCallbacks.findByIso(result.data?.getStringExtra(EXTRA_COUNTRY))
        }
    }
}
