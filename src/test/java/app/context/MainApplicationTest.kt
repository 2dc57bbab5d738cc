/*
 * Checks that MainApplication's start, which Robolectric runs before the test body, went through
 * every step. The steps checked are: the analytics tracker set up with a Tracker listener, exactly
 * two jobs and at least one alarm scheduled, a session start time recorded, and the notification
 * manager bound to the app.
 */
package app.context

import android.app.AlarmManager
import android.app.job.JobScheduler
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsTracker
import app.tracker.Tracker
import com.brivono.track.find.gps.api.SessionState
import com.brivono.track.find.gps.summon.notify.SummonNotifyManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainApplicationTest {
    @Test
    fun startRunsEveryStepToTheEnd() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()

        val tracker = AnalyticsTracker.getInstance()
        // assertSame, not assertEquals: the tracker must hold this very application instance.
        assertSame(app, tracker.application)
        assertTrue(tracker.initialized)
        assertTrue(tracker.eventListeners.any { it is Tracker })
        val jobs = app.getSystemService(JobScheduler::class.java)!!.allPendingJobs.map { it.id }.toSet()
        // The comparison is against a set of exactly these ids, so an extra or a missing job fails
        // it.
        assertEquals(setOf(219113, 219114), jobs)
        assertTrue(shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.isNotEmpty())
        // The session start time must have been written, because it is no longer zero.
        assertTrue(SessionState.startTime > 0L)
        // TaskScheduler.start(), the last step, sets up the re-engagement notifications.
        assertSame(app, SummonNotifyManager.getInstance()!!.context)
    }
}
