/*
 * Robolectric tests for the alert-area list screen and for sorting stored areas into their kinds.
 * The first test starts PoliceListActivity, reads the texts it shows, taps entries and reads the
 * AlertArea parcelable carried by the intent that starts AlertAreaActivity. It does this once
 * online and once with no active network. The second test passes a list through
 * AreaDataListener.update and then checks the named slots and the remaining list of AreaViewModel.
 */
package app.areas

import android.content.Intent
import android.net.ConnectivityManager
import androidx.core.content.IntentCompat
import androidx.test.core.app.ApplicationProvider
import com.brivono.track.find.gps.database.AlertArea
import com.brivono.track.find.gps.database.AreaTypeConverter.AreaType
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testutil.leaveIdle
import org.robolectric.Shadows.shadowOf
import testutil.click
import testutil.texts

@RunWith(RobolectricTestRunner::class)
class PoliceListActivityTest {

    @After
    fun settle() = leaveIdle()

    @Test
    fun listShowsMyAreasByKindAndATapOpensTheEditor() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), PoliceListActivity::class.java)
        val activity = Robolectric.buildActivity(PoliceListActivity::class.java, intent).setup().get()
        // sortedBy is stable and puts false before true, so only "Alert areas" moves to the front
        // and the four kinds keep the order they are shown in.
        assertEquals(listOf("Alert areas", "Home", "Company", "School", "Other"), activity.texts().sortedBy { it != "Alert areas" })

        activity.click("School")
        // nextStartedActivity takes the recorded intent off the shadow's queue, so each tap has to
        // be read right after it is made.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(AlertAreaActivity::class.java.name, started.component!!.className)
        val area = IntentCompat.getParcelableExtra(started, AlertAreaActivity.alertAreaExtraKey, AlertArea::class.java)!!
        assertEquals(AreaType.SCHOOL, area.areaType)

        // Offline there is no ad step, and the tap still opens the editor
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        activity.click("Home")
        // The School intent was already taken off the queue above, so this is the one started by
        // the Home tap.
        val offline = shadowOf(activity).nextStartedActivity
        assertEquals(AreaType.HOME, IntentCompat.getParcelableExtra(offline, AlertAreaActivity.alertAreaExtraKey, AlertArea::class.java)!!.areaType)
    }

    @Test
    fun storedAreasAreGroupedByKind() {
        val viewModel = AreaViewModel()
        val home = AlertArea(areaId = 1, areaTitle = "Flat", areaType = AreaType.HOME)
        val gym = AlertArea(areaId = 2, areaTitle = "Gym", areaType = AreaType.OTHER)
        val park = AlertArea(areaId = 3, areaTitle = "Park", areaType = AreaType.OTHER)

        // The input is out of order on purpose: HOME goes to its own slot, and the two OTHER areas
        // must keep their input order in areas.
        AreaDataListener(viewModel).update(listOf(gym, home, park))

        assertEquals(home, viewModel.homeArea.value)
        // With no stored company area, the slot holds a fresh AlertArea of type COMPANY;
        // createTime is set to 0 on both sides so it is left out of the comparison.
        assertEquals(AlertArea(areaType = AreaType.COMPANY).copy(createTime = 0), viewModel.companyArea.value.copy(createTime = 0))
        assertEquals(AreaType.SCHOOL, viewModel.schoolArea.value.areaType)
        // A kind with no stored area gets a default entry with an empty title.
        assertEquals("", viewModel.schoolArea.value.areaTitle)
        assertEquals(listOf(gym, park), viewModel.areas.toList())
    }
}
