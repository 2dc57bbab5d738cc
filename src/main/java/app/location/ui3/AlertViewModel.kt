/*
 * Holds a friend's nickname as Compose state and a LiveData pulse for header taps, and builds a
 * database paging source for the current userId, with 20 alerts per page.
 */
package app.location.ui3

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brivono.track.find.gps.database.AreaPagingSource2
import com.brivono.track.find.gps.database.DatabaseManager

/** State of one friend's alert list: the friend's name and the paged alerts of that user. */
class AlertViewModel : ViewModel() {

    val nickNameLive = mutableStateOf("")
    val alertLive = MutableLiveData<Unit>()
    var userId: String = ""
    val pageSize = 20

    /**
     * Reads userId at call time, so userId must be set before the source is created.
     */
    fun pagingSource(): AreaPagingSource2 = DatabaseManager.getAreaDao().observeByName(userId)

    fun onHeaderClick() {
        // Sets Unit again on each tap; LiveData hands every set value to its observers, so
        // repeated taps are all seen.
        alertLive.value = Unit
    }
}
