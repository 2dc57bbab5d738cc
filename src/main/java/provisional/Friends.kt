// Provisional (friends area): the users flow and the status screen.
package com.brivono.track.find.gps.manager

import GarreTix.RouteGroup
import kotlinx.coroutines.flow.MutableSharedFlow

class UsersDataManager {
    val usersFlow = MutableSharedFlow<RouteGroup>(replay = 1)

    companion object {
        private val instance = UsersDataManager()
        fun getInstance(): UsersDataManager = instance
    }
}
