package app.location

import testutil.leaveIdle
import testutil.texts
import testutil.click
import android.Manifest
import android.content.Intent
import app.alarm.SplashActivity
import app.areas.PoliceListActivity
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.api.PermissionResult
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PermissionOnboardingTest {

    @After
    fun settle() = leaveIdle()

    private val app = RuntimeEnvironment.getApplication()
    private val friend = PermissionResult.ListItem("u1", "Mia", 1, null, 1, 0L, 3)

    private fun open() = Robolectric.buildActivity(
        MapActivity::class.java,
        Intent(app, MapActivity::class.java).putExtra(MapActivity.EXTRA_LOCATION, friend)
    ).setup().get()

    @Test
    fun stepsThroughBothPermissionsAndTheGuideToTheAlertAreas() {
        val activity = open()
        val text = { id: Int -> activity.getString(id) }
        assertTrue(activity.texts().contains("Mia"))

        activity.click(text(R.string.fu))
        assertEquals(1, activity.screenState.intValue)
        activity.click(text(R.string.fu))
        assertEquals(2, activity.screenState.intValue)

        activity.click(text(R.string.b5))
        assertArrayEquals(MapActivity.foregroundPermissions, shadowOf(activity).lastRequestedPermission.requestedPermissions)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        assertEquals(3, activity.screenState.intValue)

        activity.click(text(R.string.or))
        assertArrayEquals(arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION), shadowOf(activity).lastRequestedPermission.requestedPermissions)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(SplashActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(4, activity.screenState.intValue)

        activity.click(text(R.string.fu))
        val list = shadowOf(activity).nextStartedActivity
        assertEquals(PoliceListActivity::class.java.name, list.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun stepsAlreadyGrantedAreSkipped() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val activity = open()
        PermissionStepAction(activity, 0)()
        assertEquals(3, activity.screenState.intValue)

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        activity.screenState.intValue = 0
        PermissionStepAction(activity, 0)()
        assertEquals(4, activity.screenState.intValue)
    }
}
