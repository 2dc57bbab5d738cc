package app.home

import GarreTix.RouteGroup
import com.brivono.track.find.gps.api.PermissionResult.ListItem
import app.location.ui.LocationActivity
import com.brivono.track.find.gps.api.subway.LocationPoint
import com.brivono.track.find.gps.manager.UsersDataManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testutil.click
import testutil.leaveIdle
import testutil.texts
import trackerserver.waitFor
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    @After
    fun idle() = leaveIdle()

    @Test
    fun showsMyFriendsWithWhenTheyWereLastSeenAndATapOpensTheirLocation() {
        val now = System.currentTimeMillis()
        val anna = ListItem("a1", "Anna", 2, LocationPoint(2.35, 48.85), 2, now - TimeUnit.MINUTES.toMillis(1), 3)
        val ben = ListItem("b2", "Ben", 2, LocationPoint(2.29, 48.86), 2, now - TimeUnit.DAYS.toMillis(3), 3)
        val users = UsersDataManager.getInstance().usersFlow
        waitFor("the start's own users request") { users.replayCache.isNotEmpty() }
        users.tryEmit(RouteGroup(2, listOf(anna, ben)))

        val map = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val texts = map.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Anna", "Just now", "Ben")))
        assertTrue(texts.toString(), texts.any { it.startsWith("On ") })

        map.click("Ben")
        val opened = shadowOf(map).nextStartedActivity
        assertEquals(LocationActivity::class.java.name, opened.component?.className)
    }
}
