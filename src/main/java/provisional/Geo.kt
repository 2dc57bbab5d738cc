// Provisional (areas area): great-circle distance in metres.
package geo

import android.location.Location
import com.google.android.gms.maps.model.LatLng

object GeoUtils {
    fun distanceBetween(from: LatLng, to: LatLng): Double {
        val result = FloatArray(1)
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, result)
        return result[0].toDouble()
    }
}
