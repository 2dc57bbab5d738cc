/*
 * Checks RouteViewModel's distance text against Android's Location.distanceBetween. The segment
 * lengths are summed and shown in whole metres below one kilometre.
 */
package app.compose

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RouteViewModelTest {
    private fun metres(a: LatLng, b: LatLng): Double {
        val out = FloatArray(1)
        Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, out)
        return out[0].toDouble()
    }

    @Test
    fun distanceIsTheSumOfSegmentsInMetresBelowOneKilometre() {
        val a = LatLng(35.0, 139.0)
        val b = LatLng(35.002, 139.0)
        val c = LatLng(35.002, 139.003)
        val model = RouteViewModel()

        model.updatePoints(listOf(a))
        assertEquals("0m", model.state.value.distance)

        model.updatePoints(listOf(a, b, c))
        // a→b is about 222 m and b→c (0.003° of longitude at 35°N) about 273 m. The total of
        // roughly 495 m stays in metres, truncated by toInt.
        assertEquals("${(metres(a, b) + metres(b, c)).toInt()}m", model.state.value.distance)
        assertEquals(a, model.state.value.start)
        assertEquals(c, model.state.value.end)

        model.updatePoints(listOf(a, LatLng(35.02, 139.0)))
        // These points are about 2.2 km apart, so the text no longer ends in metres.
        assertFalse(model.state.value.distance.endsWith("m"))
    }

    @Test
    fun removingAPointRecomputesTheDistance() {
        val a = LatLng(35.0, 139.0)
        val b = LatLng(35.002, 139.0)
        val model = RouteViewModel()
        model.updatePoints(listOf(a, b))
        // With one point left there are no segments, so the total falls back to 0m.
        model.removePoint(b)
        assertEquals(listOf(a), model.state.value.points)
        assertEquals("0m", model.state.value.distance)
    }
}
