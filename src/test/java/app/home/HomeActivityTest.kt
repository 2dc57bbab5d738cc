/*
 * Drives the home map against a local tracker server provided by ServerRule. The app's start-up
 * users request first returns no friends. A friend is then registered on the server for this
 * device's app-set id, and a freshly built HomeActivity must make its own users request. The
 * activity must list the friend with a dated last-seen label and open LocationActivity when the
 * friend is tapped.
 */
package app.home

import androidx.test.core.app.ApplicationProvider
import app.location.ui.LocationActivity
import com.brivono.track.find.gps.api.RequestUtils
import com.brivono.track.find.gps.manager.UsersDataManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testutil.click
import testutil.leaveIdle
import testutil.texts
import trackerserver.ServerRule
import trackerserver.waitFor

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    @get:Rule
    val rule = ServerRule()

    @After
    fun idle() = leaveIdle()

    // The server gives a friend by its code alone (the payload field names are blank): no place, last seen at 0.
    @Test
    fun theMapAsksForMyFriendsShowsWhenTheyWereLastSeenAndATapOpensTheirLocation() {
        val users = UsersDataManager.getInstance().usersFlow
        // The users flow replays its last value, so a non-empty replay cache means the start-up
        // request has been answered.
        waitFor("the start's own users request, which finds no friends") { users.replayCache.isNotEmpty() }
        Thread.sleep(200) // the empty answer also drops the pending five-minute refresh
        val anna = rule.server.device("anna")
        // The friend is added only after that first answer, so it can appear only through the
        // map's own request.
        rule.server.befriend(RequestUtils.appSetId(ApplicationProvider.getApplicationContext()), anna)

        val map = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        waitFor("the map's own users request") { anna in map.texts() }
        // A last-seen time of 0 lies far in the past, so the label takes the dated "On ..." form
        // rather than Today or Yesterday.
        assertTrue(map.texts().toString(), map.texts().any { it.startsWith("On ") })

        map.click(anna)
        val opened = shadowOf(map).nextStartedActivity
        assertEquals(LocationActivity::class.java.name, opened.component?.className)
    }
}
