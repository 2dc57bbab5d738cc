package app.location.ui

import com.brivono.track.find.gps.manager.UsersDataManager

// Helper function to collect users data flow
internal suspend fun LocationViewModel.collectUsers(item: PermissionResult.ListItem) {
    UsersDataManager.InstanceHolder.getInstance().usersFlow.collect(UserListCollector(item, this))
}
