package app.map

import androidx.lifecycle.ViewModelProvider
import app.compose.SemanticsReader
import com.brivono.track.find.gps.manager.AddressInfo
import com.brivono.track.find.gps.manager.LocationManager
import com.google.android.gms.maps.model.LatLng
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TrafficOverlayTest {
    @After
    fun clear() {
        LocationManager.getInstance().locationFlow.value = null
    }

    @Test
    fun opensCentredOnMyLocationWithItsLegend() {
        LocationManager.getInstance().locationFlow.value = AddressInfo("", 139.7, 35.68)
        val activity = Robolectric.buildActivity(TrafficOverlay::class.java).setup().get()
        val texts = SemanticsReader.texts(activity)
        assertTrue(texts.containsAll(listOf("Traffic", "Fast", "Slow")))

        val segment = ViewModelProvider(activity)[LocationViewModel::class.java].routeState.value
        assertTrue(segment.moved)
        assertEquals(LatLng(35.68, 139.7), segment.latLng)
    }
}
