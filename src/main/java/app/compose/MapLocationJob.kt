/*
 * Feeds LocationManager's location flow into a LocationStateCollector for the view model; suspends
 * while collection runs.
 */
package app.compose

import com.brivono.track.find.gps.manager.LocationManager

internal suspend fun mapLocationJob(viewModel: RouteViewModel) {
    val locationManager = LocationManager.getInstance()

    locationManager.locationFlow
        .collect(LocationStateCollector<Any?>(viewModel))
}
