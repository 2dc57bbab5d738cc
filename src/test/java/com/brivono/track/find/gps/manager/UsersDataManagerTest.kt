/*
 * Exercises UsersDataManager against a local test server set up by ServerRule, checking which
 * requests reach the server and what usersFlow emits. The user's own id is the app set id from
 * RequestUtils, so befriending that id on the server decides whom the list returns. latest() reads
 * the newest list from the flow's replay cache. settle() waits for list requests to stop before
 * any count is taken, so a refresh still in flight cannot change it.
 */
package com.brivono.track.find.gps.manager

import GarreTix.RouteGroup
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.brivono.track.find.gps.api.PermissionResult.ListItem
import com.brivono.track.find.gps.api.RequestUtils
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import trackerserver.ServerRule
import trackerserver.waitFor

// The payload field names are blank, so the server learns of an add only the avatar (the last value put), and
// answers each friend by its code alone: the list reads code, code, flag 0, no location, status 0, ts 0, avatar 3.
@RunWith(RobolectricTestRunner::class)
class UsersDataManagerTest {
    @get:Rule
    val rule = ServerRule()

    private val me = RequestUtils.appSetId(ApplicationProvider.getApplicationContext())
    private val manager = UsersDataManager.getInstance()

    private fun latest(): List<ListItem>? = manager.usersFlow.replayCache.lastOrNull()?.items

    private fun friend(code: String) = ListItem(code, code, 0, null, 0, 0L, 3)

    // Waits until no list request has come for a while, so no earlier refresh is still on its way.
    private fun settle() {
        // -1 never equals a call count, so the loop runs at least once; it stops only when the
        // count is the same before and after a pause.
        var calls = -1
        while (calls != rule.server.calls("users/list")) {
            calls = rule.server.calls("users/list")
            waitFor("a quiet moment", 2_000) { true }
            Thread.sleep(300)
        }
    }

    @Test
    fun anAddCarriesNoCodeAKnownFriendIsRefusedAndTheListIsAskedAgainEveryFiveMinutes() {
        val mum = rule.server.device("mum")
        val dad = rule.server.device("dad")
        rule.server.befriend(me, mum)
        manager.refreshTrackingUsers()
        waitFor("the list") { latest() == listOf(friend(mum)) }

        // A friend already in the list is refused with result code 3 before any request is sent,
        // so users/add stays at 0.
        assertEquals(3, runBlocking { manager.addTrackingUser(mum, "Mum", 1) }.resultCode)
        assertEquals(0, rule.server.calls("users/add"))
        runBlocking { manager.addTrackingUser(dad, "Dad", 1) }
        assertEquals(1, rule.server.calls("users/add"))
        // The add for dad did reach the server, yet the server's friends of me are still only mum.
        assertEquals(setOf(mum), rule.server.friendsOf(me))
        settle()

        val calls = rule.server.calls("users/list")
        rule.server.befriend(me, dad)
        // Four minutes of main-looper time pass with dad already befriended and no list request is
        // made; the fifth minute then brings exactly one, which returns both friends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4))
        Thread.sleep(300)
        assertEquals(calls, rule.server.calls("users/list"))

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        waitFor("the five-minute refresh") { latest() == listOf(friend(mum), friend(dad)) }
        assertEquals(calls + 1, rule.server.calls("users/list"))
    }

    @Test
    fun aModifyCarryingNoFriendIsRefusedAndARemoveTakesTheFriendOffAndAnswersOnce() {
        val dad = rule.server.device("dad")
        rule.server.befriend(me, dad)

        // the modify carries only the last value put (the avatar), which names no friend
        assertEquals(false, runBlocking { manager.modifyTrackingUser(dad, "Father", 3, 2) })
        // The refused modify still sent one request.
        assertEquals(1, rule.server.calls("users/modify"))
        settle()

        val seen = ArrayList<RouteGroup>()
        // Unconfined runs the collector at once on this thread, so the replayed current list is
        // caught before the remove; drop(1) skips it, and what remains must be exactly one empty
        // RouteGroup.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        scope.launch { manager.usersFlow.collect { seen += it } }
        runBlocking { manager.removeTrackingUser(dad) }
        scope.cancel()
        assertEquals(emptySet<String>(), rule.server.friendsOf(me))
        assertEquals(listOf(RouteGroup()), seen.drop(1))
    }
}
