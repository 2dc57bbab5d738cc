/*
 * Collects usersFlow with a TrackStateCollector, suspending until that flow ends or the caller is
 * cancelled.
 */
package app.detail

import com.brivono.track.find.gps.manager.UsersDataManager

suspend fun observeTrackStates(viewModel: LocationViewModel) {
    val instance = UsersDataManager.getInstance()
    val trackStates = instance.usersFlow
    trackStates
        .collect(TrackStateCollector(viewModel))
}
