package app.detail

import com.brivono.track.find.gps.manager.UsersDataManager

private suspend fun InputViewModel.nextLocationCheck(code: String) {
    // null means the lookup could not be completed
    val valuable = UsersDataManager.instance.checkTrackId(code)
    isActive.value = false
    if (valuable != null) {
        if (valuable) events.tryEmit(Event.Value(code))
        else events.tryEmit(Event.Dismissed(0))
    } else {
        events.tryEmit(Event.Dismissed(0))
        events.tryEmit(Event.Empty)
    }
}
