/*
 * Exercises HomeViewModel.formatTimeLabel, which turns a last-seen timestamp into "Just now",
 * "Today ...", "Yesterday ..." or "On ..." relative to the current clock.
 */
package app.home

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    private fun label(timestamp: Long) = HomeViewModel.formatTimeLabel(context, timestamp)

    /**
     * Today at the given hour with minutes zeroed; seconds and milliseconds keep the current
     * clock's values.
     */
    private fun todayAt(hour: Int) = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, 0)
    }.timeInMillis

    @Test
    fun lastSeenLabelSaysJustNowTodayYesterdayOrTheDate() {
        val now = System.currentTimeMillis()
        assertEquals("Just now", label(now - TimeUnit.MINUTES.toMillis(4)))
        val sixMinutesAgo = now - TimeUnit.MINUTES.toMillis(6)
        // Run just after midnight, six minutes ago falls on yesterday, so the Today check is made
        // only while it is still today.
        if (sixMinutesAgo >= todayAt(0)) assertTrue(label(sixMinutesAgo).startsWith("Today"))
        // Noon of the previous day stays clear of both midnight boundaries.
        assertTrue(label(todayAt(12) - TimeUnit.DAYS.toMillis(1)).startsWith("Yesterday"))
        assertTrue(label(now - TimeUnit.DAYS.toMillis(3)).startsWith("On"))
        assertTrue(label(now - TimeUnit.DAYS.toMillis(365)).startsWith("On"))
        // A year ago and a day more than a year ago both keep the dated form.
        assertTrue(label(now - TimeUnit.DAYS.toMillis(366)).startsWith("On"))
    }
}
