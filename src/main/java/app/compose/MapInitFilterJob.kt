/*
 * Collects UsersDataManager's users flow through RouteListCollector, suspending until the flow
 * completes or the caller is cancelled.
 */
package app.compose

import com.brivono.track.find.gps.manager.UsersDataManager

internal suspend fun mapInitFilterJob(viewModel: RouteViewModel) {
    val usersManager = UsersDataManager.getInstance()

    usersManager.usersFlow.collect(RouteListCollector<Any?>(viewModel))
}
