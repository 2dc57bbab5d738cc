/*
 * Turns two latitude/longitude pairs into metres along a sphere.
 */
package geo

import com.google.android.gms.maps.model.LatLng
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/** Great-circle distances on a spherical earth. */
object DistanceUtils {

    const val EARTH_RADIUS = 6371009.0

    /** Distance in meters between two points (haversine). */
    fun computeDistanceBetween(from: LatLng, to: LatLng): Double {
        val lat1 = Math.toRadians(from.latitude)
        val lat2 = Math.toRadians(to.latitude)
        val dLat = lat2 - lat1
        val dLng = Math.toRadians(to.longitude - from.longitude)
        val h = sin(dLat / 2).let { it * it } + cos(lat1) * cos(lat2) * sin(dLng / 2).let { it * it }
        // Rounding can push h just above 1 for nearly opposite points, and asin would then return
        // NaN. Example: points 0.002° of latitude apart give 3.49e-5 rad × 6371009 ≈ 222 m.
        return 2 * EARTH_RADIUS * asin(sqrt(h.coerceIn(0.0, 1.0)))
    }
}
