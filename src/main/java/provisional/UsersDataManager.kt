// PROVISIONAL (location area): minimal stand-in for a class another area owns, so the location files compile
// on this branch. The lead drops this file when the owner's class is merged.
package com.brivono.track.find.gps.manager

import GarreTix.RouteGroup
import kotlinx.coroutines.flow.MutableSharedFlow

class UsersDataManager {
    val usersFlow = MutableSharedFlow<RouteGroup>(replay = 1)

    companion object {
        private val instance = UsersDataManager()

        fun getInstance() = instance
    }
}
