/*
 * Walks MapActivity's permission onboarding, whose position is held in screenState. The intro
 * clicks move it from 0 to 2, and granting fine location moves it to 3. Holding background
 * location as well leads to 4, whose button opens PoliceListActivity and finishes the activity.
 * PermissionStepAction is called directly to show that steps whose permission is already granted
 * are skipped. The friend travels to the activity as a Parcelable extra.
 */
package app.location

import testutil.leaveIdle
import testutil.texts
import testutil.click
import android.Manifest
import android.content.Intent
import app.areas.PoliceListActivity
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.api.PermissionResult
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionOnboardingTest {

    @After
    fun settle() = leaveIdle()

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A friend list item without a location point; only its name is checked on screen.
     */
    private val friend = PermissionResult.ListItem("u1", "Mia", 1, null, 1, 0L, 3)

    private fun open() = Robolectric.buildActivity(
        MapActivity::class.java,
        Intent(app, MapActivity::class.java).putExtra(MapActivity.EXTRA_LOCATION, friend)
    ).setup().get()

    // The background permission it asks for is hidden (blank), and androidx refuses to ask for a blank permission.
    @Test
    fun stepsThroughTheLocationPermissionThenStopsAtTheBlankBackgroundOne() {
        val activity = open()
        // Button labels are resolved from resources, so the clicks follow whatever text the string
        // resources hold.
        val text = { id: Int -> activity.getString(id) }
        assertTrue(activity.texts().contains("Mia"))

        activity.click(text(R.string.fu))
        assertEquals(1, activity.screenState.intValue)
        activity.click(text(R.string.fu))
        assertEquals(2, activity.screenState.intValue)

        activity.click(text(R.string.b5))
        // Robolectric records the permission request instead of showing a dialog, and the recorded
        // list must be the activity's foreground permissions.
        assertArrayEquals(MapActivity.foregroundPermissions, shadowOf(activity).lastRequestedPermission.requestedPermissions)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The step reaches 3 after the grant without any further click.
        assertEquals(3, activity.screenState.intValue)

        assertThrows(IllegalArgumentException::class.java) { activity.click(text(R.string.or)) }
    }

    @Test
    fun stepsAlreadyGrantedAreSkippedAndTheLastLeadsToTheAlertAreas() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val activity = open()
        // With fine location already granted, running the action at step 0 jumps straight to 3.
        PermissionStepAction(activity, 0)()
        assertEquals(3, activity.screenState.intValue)

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        // Resetting to 0 shows that, with both permissions held, the same action runs all the way
        // to 4.
        activity.screenState.intValue = 0
        PermissionStepAction(activity, 0)()
        assertEquals(4, activity.screenState.intValue)

        activity.click(activity.getString(R.string.fu))
        val list = shadowOf(activity).nextStartedActivity
        assertEquals(PoliceListActivity::class.java.name, list.component!!.className)
        // Opening the alert areas also finishes the onboarding activity, so back does not return
        // to it.
        assertTrue(activity.isFinishing)
    }
}
