/*
 * Tests point editing on the distance map through its callbacks. ContentLambda adds a tapped point
 * and updates the total, and MarkerClickHandler removes its point. A twelfth point is refused with
 * a toast.
 */
package app.compose

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import testutil.leaveIdle
import testutil.settle

@RunWith(RobolectricTestRunner::class)
class ComposeHomeActivityTest {
    @After
    fun idle() = leaveIdle()

    private fun anyMarker(): Marker {
        // Unsafe.allocateInstance builds a Marker without running any constructor. The handler was
        // already given its point, so any Marker will do.
        val field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }
        val unsafe = field.get(null)
        return unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, Marker::class.java) as Marker
    }

    @Test
    fun tapsAddPointsTheTotalShowsAndTappingAMarkerRemovesIt() {
        val activity = Robolectric.buildActivity(ComposeHomeActivity::class.java).setup().get()
        val model = activity.viewModel
        val tap = ContentLambda(0, model, activity)
        val a = LatLng(35.0, 139.0)
        val b = LatLng(35.002, 139.0)
        tap(a)
        tap(b)
        assertEquals(listOf(a, b), model.state.value.points)
        // a and b are 0.002° of latitude apart, about 222 m, so the total is shown in metres and
        // is not zero.
        val shown = model.state.value.distance
        assertTrue(shown.endsWith("m") && shown != "0m")

        MarkerClickHandler(kotlinx.coroutines.MainScope(), model, b).invoke(anyMarker())
        // The handler gets a main-dispatcher scope, and the points are checked only after
        // settle().
        settle()
        assertEquals(listOf(a), model.state.value.points)
        assertEquals("0m", model.state.value.distance)
    }

    @Test
    fun theTwelfthPointIsRefused() {
        val activity = Robolectric.buildActivity(ComposeHomeActivity::class.java).setup().get()
        val tap = ContentLambda(0, activity.viewModel, activity)
        // The points are 0.001° apart. The first eleven are kept and the last is refused.
        repeat(12) { tap(LatLng(35.0 + it * 0.001, 139.0)) }
        assertEquals(11, activity.viewModel.state.value.points.size)
        assertEquals("Point limit reached", ShadowToast.getTextOfLatestToast())
    }
}
