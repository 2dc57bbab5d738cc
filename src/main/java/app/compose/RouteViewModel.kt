/*
 * Holds a map route as Compose state: the point list plus its start, end and formatted total
 * length, with separate observable slots for addresses, overlays and filtered routes. Point edits
 * go through updatePoints, which rebuilds the whole RouteState from the new list so the points,
 * endpoints and distance are computed together.
 */
package app.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.model.LatLng
import com.brivono.track.find.gps.manager.AddressInfo
import com.ellaria.protect.SwiftProtect
import geo.DistanceUtils
import model.RouteEntry
import java.text.DecimalFormat

class RouteViewModel : ViewModel() {

        val pending: MutableState<Any?> = mutableStateOf(null)

        /**
         * Drops only the first point equal to lng. If nothing matches, no recomputation happens
         * and state stays as it was.
         */
        fun removePoint(lng: LatLng) {
            val updated = state.value.points.toMutableList()
            if (updated.remove(lng)) updatePoints(updated)
        }

        val state = mutableStateOf(RouteState(emptyList(), null, null, ""))
        val pointList = mutableStateOf(emptyList<RouteEntry>())
        /**
         * Recomputed only when pointList changes. It follows pointList, not state.points.
         */
        val pointCount: State<Int> = derivedStateOf { pointList.value.size }

        val startAddress = mutableStateOf<AddressInfo?>(null)
        val selectedMarker = mutableStateOf<AddressInfo?>(null)
        val markers = mutableStateOf<OverlayItem?>(null)
        val overlay = mutableStateOf<OverlayItem?>(null)
        val currentAddress = mutableStateOf<AddressInfo?>(null)
        val filteredRoutes = mutableStateOf<List<Any?>>(emptyList())

        data class RouteState(
            val points: List<LatLng>,
            val start: LatLng?,
            val end: LatLng?,
            val distance: String
        )

        class OverlayItem(
            val address: AddressInfo,
            val value: Float
        ) {
            // Compared by identity, not by content.
            override fun equals(other: Any?): Boolean = this === other

            override fun toString(): String =
                StringBuilder()
                    .append(SwiftProtect.decode(""))
                    .append(address)
                    .append(SwiftProtect.decode(""))
                    .append(value)
                    .append(')')
                    .toString()
        }

        /**
         * Sums straight segment lengths between consecutive points. With fewer than two points the
         * sum stays 0, so a single point gives start and end both equal to it and distance "0m".
         */
        fun updatePoints(newPoints: List<LatLng>) {
            val firstLng = newPoints.firstOrNull()
            val lastLng = newPoints.lastOrNull()

            var distance = 0.0
            if (newPoints.size >= 2) {
                var prev = newPoints[0]
                for (i in 1 until newPoints.size) {
                    val curr = newPoints[i]
                    distance += DistanceUtils.computeDistanceBetween(prev, curr)
                    prev = curr
                }
            }

            // Below 1000 the metre count is truncated, so 999.9 becomes "999m". Otherwise the
            // value is divided by 1000 and formatted with a DecimalFormat plus a suffix.
            val distanceStr = if (distance < 1000) {
                "${distance.toInt()}m"
            } else {
                "${DecimalFormat(SwiftProtect.decode("")).format(distance / 1000)}${SwiftProtect.decode("")}"
            }

            // Assigns one new object so observers see points, endpoints and distance change in a
            // single update.
            state.value = RouteState(
                points = newPoints

                , start = firstLng
                , end = lastLng
                , distance = distanceStr
            )
        }

    }
