package app.location.ui

import com.brivono.track.find.gps.api.PermissionResult

import com.brivono.track.find.gps.manager.UsersDataManager

// Helper function to collect users data flow
internal suspend fun MapViewModel.collectUsers(item: PermissionResult.ListItem) {
    UsersDataManager.getInstance().usersFlow.collect(UserListCollector(item, this))
}
