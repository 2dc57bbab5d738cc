package app.detail

import com.brivono.track.find.gps.manager.UsersDataManager

suspend fun delete(viewModel: LocationViewModel, info: ItemStateHolder.ItemState) {

    UsersDataManager.instance.removeTrackingUser(info.trackId)

    viewModel.isRefreshing.value = false

    viewModel.events.trySend(LocationViewModel.Message.Idle())
}
