/*
 * Opens LocationActivity for a friend with a known point and checks that the friend's name and
 * geocoded address appear. It also checks that the directions, street view and settings actions
 * start their screens. The geocoder shadow is primed before the activity is built, so the address
 * lookup returns the single prepared address. The friend is passed in a Bundle under ITEM_KEY,
 * inside the BUNDLE_KEY extra.
 */
package app.location.ui

import testutil.leaveIdle
import testutil.texts
import testutil.click
import android.content.Intent
import android.location.Address
import android.os.Bundle
import app.places.SelectedRouteResult
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.api.PermissionResult
import com.brivono.track.find.gps.api.subway.LocationPoint
import com.brivono.track.find.gps.manager.LocationManager
import com.brivono.track.find.gps.utils.PrefsHelper
import com.ellaria.protect.SwiftProtect
import com.google.android.gms.maps.model.LatLng
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocationScreenTest {

    @After
    fun settle() = leaveIdle()

    @Test
    fun friendsLocationShowsWithItsAddressAndTheActionsOpenTheirScreens() {
        shadowOf(LocationManager.getInstance().geocoder)
            .setFromLocation(listOf(Address(Locale.US).apply { setAddressLine(0, "1 Hollywood Blvd") }))
        // LocationPoint takes longitude first, so (-118.25, 34.05) shows up as LatLng(34.05,
        // -118.25) in the route and street view extras.
        val friend = PermissionResult.ListItem("u1", "Mia", 1, LocationPoint(-118.25, 34.05), 1, 0L, 3)
        // the home screen's permission guide has stored its flag under its blank key, so the screen asks for none
        PrefsHelper.putBoolean(SwiftProtect.decode(""), true)
        val intent = Intent(RuntimeEnvironment.getApplication(), LocationActivity::class.java)
            .putExtra(LocationActivity.BUNDLE_KEY, Bundle().apply { putParcelable(LocationActivity.ITEM_KEY, friend) })
        val activity = Robolectric.buildActivity(LocationActivity::class.java, intent).setup().get()
        // The address arrives asynchronously; this waits up to about two seconds, checking every
        // 20 ms.
        repeat(100) { if (!activity.texts().contains("1 Hollywood Blvd")) Thread.sleep(20) }
        assertTrue(activity.texts().containsAll(listOf("Mia", "1 Hollywood Blvd")))

        activity.click(activity.getString(R.string.loc_directions))
        val directions = shadowOf(activity).nextStartedActivity
        assertEquals(DirectionsActivity::class.java.name, directions.component!!.className)
        // The route extra carries the friend's position as latitude, longitude.
        val route = directions.getParcelableExtra<SelectedRouteResult>(DirectionsActivity.EXTRA_ROUTE)!!
        assertEquals(LatLng(34.05, -118.25), route.position)

        activity.click(activity.getString(R.string.loc_street_view))
        val streetView = shadowOf(activity).nextStartedActivity
        assertEquals(LatLng(34.05, -118.25), streetView.getParcelableExtra<LatLng>(StreetViewActivity.EXTRA_POSITION))

        // The settings action must open EffectsPanel.
        activity.click(activity.getString(R.string.loc_settings))
        assertEquals(EffectsPanel::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
