/*
 * Holds the Compose state for a route map screen: map properties, camera center, points drawn so
 * far, grouped stop segments and a date label. applyState stores the selected item and picks its
 * marker icon. It then starts segment grouping on Dispatchers.IO, or calls requestNetData if
 * dataRequested is false, and sets the date label and a default center. Playback runs on the main
 * looper: playRoute reveals one more point of locations every 200 ms through message 1, then hands
 * off to playPath, which steps pathPoints the same way through message 2. onCleared drops any
 * pending playback messages.
 */
package app.location.ui2

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.context.MainApplication
import ads.nativead.LanguagePrefs
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.MapProperties
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.api.PermissionResult
import com.brivono.track.find.gps.manager.LocationManager
import com.brivono.track.find.gps.map.model.MapTypes
import com.ellaria.protect.SwiftProtect
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RouteViewModel : ViewModel() {

    val mapProperties = mutableStateOf(MapProperties(mapType = MapTypes.GENERAL_MAP.mapType))
    val center = mutableStateOf(LatLng(0.0, 0.0))
    val visiblePoints = mutableStateOf<List<LatLng>>(mutableListOf())
    val pathPoints = mutableStateOf<List<LatLng>>(mutableListOf())
    val groups = mutableStateOf<List<RouteSegment>>(mutableListOf())
    val timeRange = mutableStateOf("")
    val loading = mutableStateOf(false)
    val trialState = mutableStateOf(false)
    val markerIcon = mutableStateOf(R.drawable.a0l)

    /**
     * Both formatters use yyyy/MM/dd in Locale.US, so updateTimeRange prints the same date on both
     * sides of the separator.
     */
    val timeFormat by lazy { SimpleDateFormat("yyyy/MM/dd", Locale.US) }
    val dayFormat by lazy { SimpleDateFormat("yyyy/MM/dd", Locale.US) }

    var statusText: String? = null
    var dataRequested: Boolean = false
    @JvmField
    var timestamp: Date = Date()
    var item: PermissionResult.ListItem? = null
    /**
     * Shared by groupAndFilterLocations and both playback methods; the indices carried in playback
     * messages are positions in this list.
     */
    val locations = ArrayList<PermissionResult.TrackPoint>()
    val formatter by lazy { SimpleDateFormat("HH:mm", Locale.getDefault()) }

    object GeoMath {
        /**
         * Great-circle distance in meters on a sphere of radius 6,371,000 m. For example, points
         * 0.0001 degrees of latitude apart are about 11.1 m apart, just over the 10 m grouping
         * threshold.
         */
        fun haversineDistance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
            val radLat1 = Math.toRadians(lat1)
            val radLon1 = Math.toRadians(lon1)
            val radLat2 = Math.toRadians(lat2)
            val radLon2 = Math.toRadians(lon2)

            val deltaLat = radLat2 - radLat1
            val deltaLon = radLon2 - radLon1

            val a = sin(deltaLat / 2).pow(2) +
                    cos(radLat1) * cos(radLat2) * sin(deltaLon / 2).pow(2)
            val c = 2 * kotlin.math.atan2(sqrt(a), sqrt(1 - a))
            return 6.371E06 * c
        }
    }

    /**
     * Clusters greedily in input order. Each point joins the first existing group that has any
     * member closer than 10 m, or else starts a new group. Because only one member must be near, a
     * chain of points can make a group span more than 10 m.
     */
    suspend fun groupAndFilterLocations(points: List<PermissionResult.TrackPoint>): ArrayList<RouteSegment> {
        val grouped = mutableListOf<MutableList<PermissionResult.TrackPoint>>()
        for (loc in points) {
            val matchingGroup = grouped.firstOrNull { group ->
                group.any { existing ->
                    GeoMath.haversineDistance(
                        existing.lat, existing.lng, loc.lat, loc.lng
                    ) < 10.0
                }
            }
            if (matchingGroup != null) {
                matchingGroup.add(loc)
            } else {
                grouped.add(mutableListOf(loc))
            }
        }

        val result = ArrayList<RouteSegment>()

        // Keep the last point of each group and every point followed by a gap of at least 5 minutes
        val sortedGroups = grouped.map { locationsList ->
            val sorted = locationsList
            // Points stay in the order they joined the group. The gap uses integer division, so
            // 299,999 ms counts as 4 minutes and drops the point.
            sorted.filterIndexed { index, loc ->
                index == sorted.size - 1 ||
                        ((sorted[index + 1].ts - loc.ts) / (1000 * 60)) >= 5
            }
        }

        val context = MainApplication.getInstance()
        val manager = LocationManager.getInstance()

        // Every group keeps at least its last point, and the empty filter makes the !! on
        // minByOrNull and maxByOrNull hold.
        sortedGroups.filter { group -> group.isNotEmpty() }.forEach { locationGroup ->
            val earliest = locationGroup.minByOrNull { loc -> loc.ts }!!
            val latest = locationGroup.maxByOrNull { loc -> loc.ts }!!
            // The first kept point supplies the address lookup, and a null result becomes an empty
            // address string.
            val representative = locationGroup.first()

            val address = manager.getAddress(representative.lat, representative.lng)
            // With abs, argument order does not matter: 10:00 to 11:35 gives 5,700,000 ms, which
            // formatDuration renders as 1 hour and 35 minutes.
            val durationText = formatDuration(abs(earliest.ts - latest.ts))
            val formattedTime = context.resources.getString(
                R.string.hg,
                formatter!!.format(Date(earliest.ts)),
                formatter!!.format(Date(latest.ts)),
                durationText
            )

            result.add(
                RouteSegment(
                    arrayListOf(address?.address ?: ""),
                    formattedTime
                )
            )
        }

        return result
    }

    fun applyState(current: PermissionResult.ListItem?, updating: Boolean) {
        // The alias is shown only when not updating and an item is present; otherwise statusText
        // is empty.
        statusText = if (!updating && current != null) {
            current.alias
        } else {
            ""
        }

        item = current
        current?.let {
            // Flags 1 and 3 pick their own drawables and any other flag picks the default. A null
            // item leaves the icon unchanged.
            markerIcon.value = when (it.flag) {
                1 -> R.drawable.a0j
                3 -> R.drawable.a0k
                else -> R.drawable.a0l
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            if (dataRequested) groups.value = groupAndFilterLocations(locations) else requestNetData()
        }
        updateTimeRange()

        val seOul = LatLng(37.5120714, 127.0255406)
        val tokyo = LatLng(35.6674826, 139.7042613)
        val la = LatLng(34.0392371, -118.2487366)

        // Korean maps to Seoul and Japanese to Tokyo; any other code, or a null code, falls back
        // to Los Angeles.
        val targetLatLng = LanguagePrefs.getLanguageCode()?.let {
            when (it) {
                Locale.KOREAN.language -> seOul
                Locale.JAPANESE.language -> tokyo
                else -> la
            }
        } ?: la

        center.value = targetLatLng
    }

    /**
     * Message 1 drives playRoute and message 2 drives playPath, with arg1 holding the next index.
     * Returning true marks the message as handled.
     */
    val handler = Handler(Looper.getMainLooper()) { msg ->
        when (msg.what) {
            1 -> playRoute(msg.arg1)
            2 -> playPath(msg.arg1)
        }
        true
    }

    fun playPath(startIndex: Int) {
        val newPath = mutableListOf<LatLng>()
        // Clamping keeps the loop inside the list, so startIndex n draws the first n points. With
        // 3 locations the path grows to 1, 2, then 3 points, and at startIndex 3 nextIndex 4
        // exceeds the size and stepping stops.
        val actualIndex = if (startIndex >= locations.size) locations.size else startIndex

        for (i in 0 until actualIndex) {
            val loc = locations[i]
            newPath.add(LatLng(loc.lat, loc.lng))
        }

        pathPoints.value = newPath
        if (newPath.isNotEmpty()) {
            center.value = newPath.last()
        }

        val nextIndex = startIndex + 1
        if (nextIndex > locations.size) return

        // Removing pending steps first leaves only one timer running if playback is restarted.
        handler.removeMessages(2)
        val msg = handler.obtainMessage(2)
        msg.arg1 = nextIndex
        handler.sendMessageDelayed(msg, 200L)
    }

    /**
     * The default index 0 starts from an empty route. Once every point is visible, visiblePoints
     * keeps them all while playPath(1) starts the path animation.
     */
    fun playRoute(startIndex: Int = 0) {
        val newPoints = mutableListOf<LatLng>()
        val actualIndex = if (startIndex >= locations.size) locations.size else startIndex

        for (i in 0 until actualIndex) {
            val loc = locations[i]
            newPoints.add(LatLng(loc.lat, loc.lng))
        }

        visiblePoints.value = newPoints
        if (newPoints.isNotEmpty()) {
            center.value = newPoints.last()
        }

        val nextIndex = startIndex + 1
        if (nextIndex > locations.size) {
            playPath(1)
            return
        }

        handler.removeMessages(1)
        val msg = handler.obtainMessage(1)
        msg.arg1 = nextIndex
        handler.sendMessageDelayed(msg, 200L)
    }

    override fun onCleared() {
        super.onCleared()
        // Removing pending messages stops playback steps from running after the ViewModel is
        // cleared.
        handler.removeCallbacksAndMessages(null)
    }

    fun updateTimeRange() {
        val start = timeFormat.format(timestamp)
        val end = dayFormat.format(timestamp)
        timeRange.value = start + SwiftProtect.decode("") + end
    }

    companion object {
        /**
         * Converts milliseconds to whole hours and remaining minutes, dropping seconds; 5,700,000
         * ms is 95 minutes, giving 1 and 35. Zero parts are skipped, and anything under one minute
         * returns only the R.string.lx text.
         */
        fun formatDuration(millisDiff: Long): String {
            val totalMinutes = millisDiff / (1000 * 60)
            val pair = Pair((totalMinutes / 60).toInt(), (totalMinutes % 60).toInt())
            var result = ""

            val appRes = MainApplication.getInstance().resources

            if (pair.first > 0) {
                result = result + pair.first + "${appRes.getString(R.string.g_)}"
            }

            if (pair.second > 0) {
                result = result + pair.second + appRes.getString(R.string.lx)
            }

            if (TextUtils.isEmpty(result)) {
                return "" + appRes.getString(R.string.lx)
            }
            return result
        }
    }
}
