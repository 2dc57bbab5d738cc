/*
 * Checks that LocationAdsActivity lists the place categories and that tapping one starts a geo:
 * view intent searching that category at the current position. The position is supplied by
 * granting fine location and enabling the GPS provider on the shadow platform location manager.
 * The app's LocationManager is then asked for a fix, and a fix is simulated.
 */
package app.location.nearby

import testutil.leaveIdle
import testutil.texts
import testutil.click
import android.Manifest
import android.content.Intent
import android.location.Location
import android.os.Looper
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.manager.LocationManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.location.LocationManager as PlatformLocationManager

@RunWith(RobolectricTestRunner::class)
class NearbyScreenTest {

    @After
    fun settle() = leaveIdle()

    @Test
    fun categoriesShowAroundMyLocationAndATapSearchesThatCategoryThere() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val platform = app.getSystemService(PlatformLocationManager::class.java)
        shadowOf(platform).setProviderEnabled(PlatformLocationManager.GPS_PROVIDER, true)
        // The request is made before the simulated fix so that a listener is registered to receive
        // it.
        LocationManager.getInstance().requestLocation(force = true)
        shadowOf(platform).simulateLocation(Location(PlatformLocationManager.GPS_PROVIDER).apply { latitude = 34.05; longitude = -118.25 })
        // Polls up to 200 times, sleeping 10 ms and idling the main looper each time, until
        // currentAddress carries the simulated latitude; this allows about two seconds.
        repeat(200) { if (LocationManager.getInstance().currentAddress?.latitude != 34.05) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() } }

        val activity = Robolectric.buildActivity(LocationAdsActivity::class.java).setup().get()
        val shown = activity.texts()
        // Seven category labels taken from resources; all of them must be on screen, in any order.
        val categories = listOf(R.string.o1, R.string.o5, R.string.o2, R.string.o4, R.string.o3, R.string.o0, R.string.o6).map { activity.getString(it) }
        assertTrue(shown.toString(), shown.containsAll(categories))

        activity.click(categories[0])
        val search = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, search.action)
        // The label is URI-encoded into q (a space becomes %20), while the coordinates are written
        // as the fix gave them.
        assertEquals("geo:34.05,-118.25?q=${android.net.Uri.encode(categories[0])}", search.data.toString())
    }
}
