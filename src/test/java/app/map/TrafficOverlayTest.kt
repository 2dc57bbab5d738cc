/*
 * Feeds a GPS fix into the app's LocationManager through Robolectric's platform location shadow.
 * It then opens TrafficOverlay and checks the legend texts. It also checks that its
 * LocationViewModel's route state has moved to that fix. The fix has to reach LocationManager
 * before the activity is built, because the route state is read only once, after setup.
 */
package app.map

import android.Manifest
import android.location.Location
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.brivono.track.find.gps.manager.LocationManager
import com.google.android.gms.maps.model.LatLng
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testutil.leaveIdle
import testutil.texts
import android.location.LocationManager as PlatformLocationManager

@RunWith(RobolectricTestRunner::class)
class TrafficOverlayTest {
    @After
    fun idle() = leaveIdle()

    @Test
    fun opensCentredOnMyLocationWithItsLegend() {
        val app = RuntimeEnvironment.getApplication()
        // Permission and an enabled GPS provider are set before the forced request, so the request
        // finds both in place.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val platform = app.getSystemService(PlatformLocationManager::class.java)
        shadowOf(platform).setProviderEnabled(PlatformLocationManager.GPS_PROVIDER, true)
        LocationManager.getInstance().requestLocation(force = true)
        shadowOf(platform).simulateLocation(Location(PlatformLocationManager.GPS_PROVIDER).apply {
            latitude = 35.68
            longitude = 139.7
        })
        // Polls up to 100 times, idling the main looper and sleeping 20 ms per pass, about 2 s in
        // all. Once currentAddress holds the fix's latitude, every remaining pass returns at once.
        repeat(100) {
            if (LocationManager.getInstance().currentAddress?.latitude == 35.68) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val activity = Robolectric.buildActivity(TrafficOverlay::class.java).setup().get()
        assertTrue(activity.texts().containsAll(listOf("Traffic", "Fast", "Slow")))

        val segment = ViewModelProvider(activity)[LocationViewModel::class.java].routeState.value
        assertTrue(segment.moved)
        assertEquals(LatLng(35.68, 139.7), segment.latLng)
    }
}
