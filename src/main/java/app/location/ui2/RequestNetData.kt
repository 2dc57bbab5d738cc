/*
 * Extension on RouteViewModel that fetches one user's track for the view model's timestamp on the
 * calling dispatcher, groups its stops, and publishes everything on Main.
 */
package app.location.ui2

import com.brivono.track.find.gps.api.PermissionResult
import com.brivono.track.find.gps.api.TrackerRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the friend's track of the chosen day, groups its stops and replays the route. */
suspend fun RouteViewModel.requestNetData() {
    // Set before the id check, so a missing item still counts as requested, and loading is never
    // switched on in that case.
    dataRequested = true
    val id = item?.userId ?: return
    withContext(Dispatchers.Main) { loading.value = true }
    // Any fetch error yields an empty list, so loading still ends and an empty route is replayed.
    val points = try {
        TrackerRepo.getUserTrack(id, timestamp)
    } catch (_: Exception) {
        ArrayList<PermissionResult.TrackPoint>()
    }
    val stops = groupAndFilterLocations(points)
    // All state writes run on Main in this order, so playRoute(0) starts from the sorted points
    // and the updated time range.
    withContext(Dispatchers.Main) {
        locations.clear()
        locations.addAll(points.sortedBy { it.ts })
        groups.value = stops
        updateTimeRange()
        loading.value = false
        playRoute(0)
    }
}
