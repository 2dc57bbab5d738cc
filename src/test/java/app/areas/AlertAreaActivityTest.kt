/*
 * Robolectric tests of the area editor. open() gives the active network internet capability and
 * passes the area in the intent extra. A new area is searched, confirmed, renamed, switched and
 * saved. A blank name is refused with a toast, and an area with an id can be deleted, which
 * finishes the screen.
 */
package app.areas

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import com.brivono.track.find.gps.database.AlertArea
import com.brivono.track.find.gps.database.AreaTypeConverter.AreaType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testutil.leaveIdle
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import testutil.click
import testutil.clickBeside
import testutil.dialogNodes
import testutil.tap
import testutil.texts
import testutil.type

@RunWith(RobolectricTestRunner::class)
class AlertAreaActivityTest {

    @After
    fun settle() = leaveIdle()

    private fun open(area: AlertArea): AlertAreaActivity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        // The capabilities are attached to the current active network, so an internet check on it
        // succeeds.
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        val intent = Intent(app, AlertAreaActivity::class.java).putExtra(AlertAreaActivity.alertAreaExtraKey, area)
        return Robolectric.buildActivity(AlertAreaActivity::class.java, intent).setup().get()
    }

    @Test
    fun newAreaIsSearchedNamedSwitchedAndSaved() {
        val activity = open(AlertArea(areaType = AreaType.COMPANY, areaLat = 48.85, areaLng = 2.35))
        val vm = activity.viewModel

        // Types into the empty field and submits, which runs the search and records the query.
        activity.type("", "Louvre", submit = true)
        assertEquals("Louvre", vm.lastQuery)

        // Confirming the dialog opens the form whose labels are checked next.
        dialogNodes().click("Confirm")
        assertTrue(activity.texts().containsAll(listOf("Area name", "Play alarm", "When I enter or leave")))
        // The name field shows "My Home" even for a company area, and that text is replaced with
        // "Office".
        activity.type("My Home", "Office")
        activity.clickBeside("Play alarm")
        activity.clickBeside("Show notification")
        activity.clickBeside("When family members enter or leave")
        // The edits are read from the view model's state, so they must be stored there before
        // saving.
        val edited = vm.areaState.value
        assertEquals("Office", edited.areaTitle)
        assertFalse(edited.areaEnter)
        assertFalse(edited.areaLeave)
        assertFalse(edited.whenFriend)
        assertTrue(edited.whenMe)

        shadowOf(activity.application).grantPermissions("")
        activity.tap("Confirm")
        // After a successful save both dialogs are closed and the map camera is centred on the
        // saved area.
        assertFalse(vm.showSaveDialog.value)
        assertFalse(vm.showPermissionDialog.value)
        assertEquals(edited.latLng, vm.cameraState!!.position.target)
    }

    @Test
    fun anAreaWithoutNameIsNotSaved() {
        val activity = open(AlertArea(areaType = AreaType.HOME, areaLat = 48.85, areaLng = 2.35))
        // The form has to be open before its name can be cleared.
        dialogNodes().click("Confirm")
        activity.type("My Home", "")
        activity.tap("Confirm")
        assertEquals("Please enter a name for the area", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aStoredAreaIsDeleted() {
        // Unlike the other tests, this area has an id and a title, as a stored one would.
        val activity = open(AlertArea(areaId = 7, areaTitle = "Campus", areaType = AreaType.SCHOOL, areaLat = 48.85, areaLng = 2.35))
        activity.click("Delete area")
        assertTrue(activity.isFinishing)
    }
}
