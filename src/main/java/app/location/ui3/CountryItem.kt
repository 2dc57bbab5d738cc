/*
 * View model for the area-notification history: it keeps the chosen date range as millis and
 * formatted texts in Compose state, drives a date picker, and sends one-off UI events through
 * LiveData. A date pick starts with openStartDatePicker or openEndDatePicker, which records which
 * end is being edited; onDateSelected then writes that end. Loading is handed to
 * LoadDataCoroutine, and alert pages come from the area DAO for a start-to-end range.
 */
package app.location.ui3

import android.content.Context
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brivono.track.find.gps.database.Alert
import com.brivono.track.find.gps.database.AreaPagingSource
import com.brivono.track.find.gps.database.DatabaseManager
import com.brivono.track.find.gps.utils.TimeFormatter
import java.util.Calendar
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.coroutineScope

/** State of the area-notification history: the date range, its texts, the picker and the paged alerts. */
class CountryItem : ViewModel() {

    sealed class UiEvent {
        object Back : UiEvent()
        data class SelectionChanged(val selected: Boolean) : UiEvent()
        data class ShowAlert(val alert: Alert) : UiEvent()
    }

    /**
     * postValue lets events come from any thread; several posts made before the main thread runs
     * are merged, so observers see only the last one.
     */
    val liveData = MutableLiveData<UiEvent>()
    /**
     * Catches coroutine errors and ignores them.
     */
    val exceptionHandler = CoroutineExceptionHandler { _, _ -> }
    /**
     * Defaults to the time of creation; openPicker uses it as the picker's starting time.
     */
    var installDate = System.currentTimeMillis()
    val pageSize = 20

    val titleState = mutableStateOf("")
    val listTitle = mutableStateOf("")
    val adUnitId = mutableStateOf("")
    val startDateText = mutableStateOf("")
    val endDateText = mutableStateOf("")
    val startMillis = mutableLongStateOf(0L)
    val endMillis = mutableLongStateOf(0L)
    val isEmpty = mutableStateOf(true)

    val showDatePicker = mutableStateOf(false)
    /**
     * Written by openPicker and read by onDateSelected to choose which end of the range gets the
     * picked day.
     */
    var editingStart = true
    var pickerTime = 0L
    var pickerConfig = 0L

    fun postEvent(event: UiEvent) {
        liveData.postValue(event)
    }

    /**
     * Runs LoadDataCoroutine in a child scope, so loadData returns only after all the work it
     * launches has finished.
     */
    suspend fun loadData(context: Context) = coroutineScope {
        LoadDataCoroutine(this@CountryItem, context).invoke(this)
    }

    fun createPagingSource(start: Long, end: Long): AreaPagingSource =
        DatabaseManager.getAreaDao().pagingByRange(start, end)

    fun onBackClick() {
        postEvent(UiEvent.Back)
    }

    fun openStartDatePicker() = openPicker(true)

    fun openEndDatePicker() = openPicker(false)

    private fun openPicker(start: Boolean) {
        editingStart = start
        // The picker opens at installDate, with the current time recorded in pickerConfig.
        pickerTime = installDate
        pickerConfig = System.currentTimeMillis()
        showDatePicker.value = true
    }

    /** Takes a picked day as the new start (its first moment) or end (its last moment) of the range. */
    fun onDateSelected(time: Long) {
        // Calendar uses the default time zone, so the day boundaries set below are local.
        val cal = Calendar.getInstance()
        cal.timeInMillis = time
        if (editingStart) {
            cal.set(Calendar.HOUR_OF_DAY, 0)
            cal.set(Calendar.MINUTE, 0)
            cal.set(Calendar.SECOND, 0)
            startMillis.longValue = cal.timeInMillis
            startDateText.value = TimeFormatter.formatTime(cal.timeInMillis)
        } else {
            // Any time on the picked day becomes 23:59:59 of that day, so the range takes in the
            // whole last day.
            cal.set(Calendar.HOUR_OF_DAY, 23)
            cal.set(Calendar.MINUTE, 59)
            cal.set(Calendar.SECOND, 59)
            endMillis.longValue = cal.timeInMillis
            endDateText.value = TimeFormatter.formatTime(cal.timeInMillis)
        }
    }
}
