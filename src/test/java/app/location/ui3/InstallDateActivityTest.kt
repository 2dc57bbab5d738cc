/*
 * Tests InstallDateActivity and its view model CountryItem. The cases are: the default history
 * range, from the start of the install day to the end of today; a ShowAlert event opening
 * MainActivity with that alert; a day the chosen month lacks being cut to the month's last day;
 * and a picked date setting the start or the end of the range. The default uncaught-exception
 * handler is swapped before each test so that failures on other threads are queued, not lost, and
 * it is restored afterwards.
 */
package app.location.ui3

import android.content.Intent
import android.database.sqlite.SQLiteException
import androidx.core.content.IntentCompat
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.alert.widget.DateWheelPicker
import androidx.test.core.app.ApplicationProvider
import com.brivono.track.find.gps.database.Alert
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testutil.click
import testutil.leaveIdle
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.Calendar
import java.util.concurrent.LinkedBlockingQueue

@RunWith(RobolectricTestRunner::class)
class InstallDateActivityTest {

    /**
     * Holds the handler found before the test, so settle can put it back.
     */
    private var crashHandler: Thread.UncaughtExceptionHandler? = null
    private val backgroundFailures = LinkedBlockingQueue<Throwable>()

    @Before
    fun catchBackgroundFailures() {
        crashHandler = Thread.getDefaultUncaughtExceptionHandler()
        // Exceptions from any thread go into the queue, where the first test expects Room's
        // IO-thread failure.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> backgroundFailures.add(e) }
    }

    @After
    fun settle() {
        leaveIdle()
        Thread.setDefaultUncaughtExceptionHandler(crashHandler)
    }

    /**
     * Returns the same day at 00:00:00 or 23:59:59 but keeps the input's milliseconds, e.g.
     * 14:30:00.123 becomes 00:00:00.123; the range checks therefore compare whole seconds.
     */
    private fun dayEdge(millis: Long, end: Boolean): Calendar = Calendar.getInstance().apply {
        timeInMillis = millis
        set(Calendar.HOUR_OF_DAY, if (end) 23 else 0)
        set(Calendar.MINUTE, if (end) 59 else 0)
        set(Calendar.SECOND, if (end) 59 else 0)
    }

    @Test
    fun historyRunsFromTheInstallDayToTodayAndATapOpensThatFriendsAlerts() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val installed = System.currentTimeMillis() - 3 * 86_400_000L
        // The install time is written into Robolectric's package info, which is where the activity
        // reads it.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).firstInstallTime = installed
        val intent = Intent(context, InstallDateActivity::class.java)
        val activity = Robolectric.buildActivity(InstallDateActivity::class.java, intent).setup().get()
        val vm = activity.viewModel
        // The range's paged query is hidden SQL: once the list collects its pages, Room's invalidation tracker fails
        // at opening the database on its IO thread.
        assertTrue((1..200).any { Thread.sleep(50); testutil.settle(); backgroundFailures.isNotEmpty() })
        // The loop above polls up to 200 times, 50 ms apart (about 10 s), and stops at the first
        // queued failure, which must be the SQLite error.
        assertTrue(backgroundFailures.peek() is SQLiteException)

        assertEquals(installed, vm.installDate)
        assertEquals(dayEdge(installed, false).timeInMillis / 1000, vm.startMillis.longValue / 1000)
        // The expected end is the last second of the day on which the test runs.
        assertEquals(dayEdge(System.currentTimeMillis(), true).timeInMillis / 1000, vm.endMillis.longValue / 1000)

        val alert = Alert(userId = "u1", nickName = "Mia", alertAreaTitle = "School", isEnter = true)
        vm.postEvent(CountryItem.UiEvent.ShowAlert(alert))
        // Idling the main looper lets the activity collect the posted event and start MainActivity
        // before the intent is read.
        ShadowLooper.idleMainLooper()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        assertEquals(alert, IntentCompat.getParcelableExtra(started, MainActivity.extraKey, Alert::class.java))
    }

    @Test
    fun aDayThatThePickedMonthLacksBecomesItsLastDay() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // April 1 of last year, at the current time of day; April has 30 days.
        val installed = Calendar.getInstance().apply { add(Calendar.YEAR, -1); set(Calendar.MONTH, Calendar.APRIL); set(Calendar.DAY_OF_MONTH, 1) }
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).firstInstallTime = installed.timeInMillis
        val activity = Robolectric.buildActivity(InstallDateActivity::class.java, Intent(context, InstallDateActivity::class.java)).setup().get()
        activity.viewModel.openStartDatePicker()
        testutil.settle()
        // The picker opens on the install day, April 1; its day wheel offers 1 to 30
        DateWheelPicker.selectedDay.intValue = 31
        // Clicking the button with the R.string.dk text confirms the choice.
        activity.click(activity.getString(R.string.dk))
        // This changes installed itself to April 30, keeping its time of day; the expected start
        // is the beginning of that day.
        val april30 = installed.apply { set(Calendar.DAY_OF_MONTH, 30) }.timeInMillis
        assertEquals(dayEdge(april30, false).timeInMillis / 1000, activity.viewModel.startMillis.longValue / 1000)
    }

    @Test
    fun aPickedDayBecomesTheStartOrTheEndOfTheRange() {
        // The view model is used here without an activity.
        val vm = CountryItem()
        val picked = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 5, 14, 30, 0) }.timeInMillis
        vm.openStartDatePicker()
        // The same value is given to onDateSelected twice; the picker opened last decides whether
        // it sets the start or the end.
        vm.onDateSelected(picked)
        vm.openEndDatePicker()
        vm.onDateSelected(picked)
        assertEquals(dayEdge(picked, false).timeInMillis, vm.startMillis.longValue)
        assertEquals(dayEdge(picked, true).timeInMillis, vm.endMillis.longValue)
        // The start text uses the pattern year-month-day hour:minute and shows midnight of the
        // picked day.
        assertEquals("2024-03-05 00:00", vm.startDateText.value)
    }
}
