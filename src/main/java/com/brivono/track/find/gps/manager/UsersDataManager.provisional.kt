// PROVISIONAL (areas branch): minimal stand-in for a class of another area, only what the areas files call.
// The lead drops this file when merging that area's branch.
package com.brivono.track.find.gps.manager

import GarreTix.RouteGroup
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class UsersDataManager {
    companion object {
        val instance: UsersDataManager by lazy { UsersDataManager() }
    }

    val usersFlow = MutableSharedFlow<RouteGroup>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
}
