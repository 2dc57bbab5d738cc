/*
 * Exercises RouteViewModel: grouping track points into stops, formatting stay durations, the
 * default map centre by language, and the route replay. groupAndFilterLocations merges nearby
 * points into a stop, titles it with its time span and stay, and tags it with the address from the
 * primed geocoder. When there is no track, applyState centres the map on a point chosen by the
 * resource language. playRoute fills visiblePoints and pathPoints as the main looper runs.
 */
package app.location.ui2

import testutil.leaveIdle
import android.location.Address
import com.brivono.track.find.gps.api.PermissionResult
import com.brivono.track.find.gps.manager.LocationManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.google.android.gms.maps.model.LatLng

@RunWith(RobolectricTestRunner::class)
class RouteViewModelTest {

    @After
    fun settle() = leaveIdle()

    private val minute = 60_000L
    /**
     * A fixed epoch-millisecond start keeps the point times reproducible; the titles are still
     * formatted in the default time zone.
     */
    private val t0 = 1_700_000_000_000L

    @Test
    fun pointsWithinTenMetresFormOneStopFromItsFirstStayOfFiveMinutes() {
        shadowOf(LocationManager.getInstance().geocoder).setFromLocation(listOf(Address(Locale.US).apply { setAddressLine(0, "Main St 1") }))
        val points = listOf(
            PermissionResult.TrackPoint(37.5120714, 127.0255406, t0),
            PermissionResult.TrackPoint(37.5120914, 127.0255406, t0 + 3 * minute),   // ~2 m away, 3 min later: the first point's stay is too short
            PermissionResult.TrackPoint(37.5121314, 127.0255406, t0 + 85 * minute),  // ~4 m from the second
            PermissionResult.TrackPoint(37.5220714, 127.0255406, t0 + 95 * minute),  // ~1.1 km away
        )
        // The first point stays only 3 min, so the first stop starts at the second point (t0 + 3
        // min) and runs to the third (t0 + 85 min), 82 min shown as 1h22min. The fourth point,
        // about 1.1 km off, forms a second stop of zero length labelled min.
        val stops = runBlocking { RouteViewModel().groupAndFilterLocations(points) }

        val hhmm = SimpleDateFormat("HH:mm", Locale.getDefault())
        assertEquals(2, stops.size)
        assertEquals(listOf("Main St 1"), stops[0].tags)
        assertEquals("${hhmm.format(Date(t0 + 3 * minute))} - ${hhmm.format(Date(t0 + 85 * minute))} (1h22min)", stops[0].title)
        assertEquals("${hhmm.format(Date(t0 + 95 * minute))} - ${hhmm.format(Date(t0 + 95 * minute))} (min)", stops[1].title)
    }

    @Test
    fun aStayLabelSkipsTheHoursUnderAnHourAndTheMinutesOnTheHour() {
        // Seconds are dropped: 5 min 59 s gives 5min, 120 min gives 2h with no minutes, and under
        // a minute only the unit is left.
        assertEquals("5min", RouteViewModel.formatDuration(5 * minute + 59_000))
        assertEquals("2h", RouteViewModel.formatDuration(120 * minute))
        assertEquals("min", RouteViewModel.formatDuration(30_000))
    }

    @Test
    @Config(qualifiers = "ko")
    fun withoutATrackTheMapCentresOnSeoulInKorean() {
        val viewModel = RouteViewModel()
        // With a null track the centre falls back to a point chosen by the resource language:
        // Seoul under ko, Los Angeles otherwise.
        viewModel.applyState(null, true)
        assertEquals(LatLng(37.5120714, 127.0255406), viewModel.center.value)
    }

    @Test
    fun withoutATrackTheMapCentresOnLosAngelesInOtherLanguages() {
        val viewModel = RouteViewModel()
        viewModel.applyState(null, true)
        assertEquals(LatLng(34.0392371, -118.2487366), viewModel.center.value)
    }

    @Test
    fun theReplayDrawsTheWholeRouteAndThenTheWholePath() {
        val viewModel = RouteViewModel()
        val points = listOf(
            PermissionResult.TrackPoint(37.51, 127.02, t0),
            PermissionResult.TrackPoint(37.52, 127.03, t0 + minute),
            PermissionResult.TrackPoint(37.53, 127.04, t0 + 2 * minute),
        )
        viewModel.locations.addAll(points)
        // Starts the replay from the first point; five seconds of looper time are allowed for it
        // to finish.
        viewModel.playRoute(0)
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        val all = points.map { LatLng(it.lat, it.lng) }
        // After the replay, the visible points and the path both hold every point in order, and
        // the centre rests on the last point.
        assertEquals(all, viewModel.visiblePoints.value)
        assertEquals(all, viewModel.pathPoints.value)
        assertEquals(all.last(), viewModel.center.value)
    }
}
