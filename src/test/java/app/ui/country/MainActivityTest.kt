/*
 * Exercises the phone-number search screen with Geocoder shadowed by PlaceGeocoder, which answers
 * a place name only from the places map the test fills. The first test picks Japan in
 * CountryPickerActivity and hands the picker's result back to the screen. It then searches a
 * number and checks the view model's state, location, label and code. The second test searches
 * with no place known and expects the not-found state. The map is static and is cleared after each
 * test.
 */
package app.ui.country

import android.app.Activity
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.brivono.track.find.gps.country.page.CountryPickerActivity
import com.brivono.track.find.gps.country.viewmodel.CountryViewModel
import com.google.android.gms.maps.model.LatLng
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import testutil.click
import testutil.leaveIdle
import testutil.semanticsNodes
import testutil.tap
import testutil.texts
import testutil.typeInto

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainActivityTest.PlaceGeocoder::class])
class MainActivityTest {
    // The host's geocoder: answers a place name from the addresses the test gives it.
    @Implements(Geocoder::class)
    class PlaceGeocoder {
        /**
         * Returns at most maxResults addresses stored under the exact name, or an empty list for
         * names it doesn't know.
         */
        @Implementation
        fun getFromLocationName(locationName: String, maxResults: Int): List<Address> =
            places[locationName].orEmpty().take(maxResults)

        companion object {
            val places = mutableMapOf<String, List<Address>>()
        }
    }

    @After
    fun clear() {
        PlaceGeocoder.places.clear()
        leaveIdle()
    }

    @Test
    fun pickACountryTypeANumberAndThePinIsShown() {
        // 36.2, 138.25 is the point the screen must report as the country's location.
        PlaceGeocoder.places["Japan"] = listOf(Address(Locale.JAPAN).apply { latitude = 36.2; longitude = 138.25 })
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        // Tapping the current code, +1, starts the picker for a result; the test then builds the
        // picker by hand from that same intent.
        activity.click("+1")
        val pickIntent = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CountryPickerActivity::class.java.name, pickIntent.intent.component!!.className)
        val picker = Robolectric.buildActivity(CountryPickerActivity::class.java, pickIntent.intent).setup().get()
        picker.typeInto(0, "Japan")
        // Leaves out nodes that accept text, so the search field holding Japan is not the one
        // clicked.
        picker.semanticsNodes().filter { it.config.getOrNull(SemanticsActions.SetText) == null }.click("Japan")
        assertTrue(picker.isFinishing)
        // Delivers the picker's result intent to the screen as a RESULT_OK answer to the original
        // request.
        shadowOf(activity).receiveResult(pickIntent.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)

        activity.typeInto(0, "9012345678")
        activity.tap("Search")

        val model = activity.countryViewModel
        // The geocoder found Japan, so the search succeeds with Japan's point, the typed number as
        // label and the picked +81 as code.
        assertEquals(CountryViewModel.SearchState.SEARCH_SUCCESS, model.searchState.value)
        assertEquals(LatLng(36.2, 138.25), model.countryLocation.value)
        assertEquals("9012345678", model.locationLiveData.value!!.label)
        assertEquals("+81", model.locationLiveData.value!!.countryCode)
        assertTrue(activity.texts().contains("Country: Japan"))
    }

    @Test
    fun aNumberNobodyFindsShowsNotFound() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.typeInto(0, "5550100")
        activity.tap("Search")
        // With nothing in places the geocoder returns an empty list, which ends in SEARCH_ERROR.
        assertEquals(CountryViewModel.SearchState.SEARCH_ERROR, activity.countryViewModel.searchState.value)
        assertTrue(activity.texts().contains("Number not found"))
    }
}
