package com.brivono.track.find.gps.manager

import GarreTix.RouteGroup
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.brivono.track.find.gps.api.PermissionResult.ListItem
import com.brivono.track.find.gps.api.RequestUtils
import com.brivono.track.find.gps.api.subway.LocationPoint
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

@RunWith(RobolectricTestRunner::class)
class UsersDataManagerTest {
    @get:Rule
    val rule = ServerRule()

    private val manager = UsersDataManager.getInstance()

    private fun latest(): List<ListItem>? = manager.usersFlow.replayCache.lastOrNull()?.items

    // Waits until no list request has come for a while, so no earlier refresh is still on its way.
    private fun settle() {
        var calls = -1
        while (calls != rule.server.calls("users/list")) {
            calls = rule.server.calls("users/list")
            waitFor("a quiet moment", 2_000) { true }
            Thread.sleep(300)
        }
    }

    @Test
    fun addsAFriendAndRefreshesTheListEveryFiveMinutes() {
        val mum = rule.server.device("mum")
        rule.server.report(mum, 48.85, 2.35, 1_700_000_000_000L)

        assertEquals(0, runBlocking { manager.addTrackingUser(mum, "Mum", 1) }.resultCode)
        assertEquals(listOf(ListItem(mum, "Mum", 1, LocationPoint(2.35, 48.85), 1, 1_700_000_000_000L, 1)), latest())
        assertEquals(3, runBlocking { manager.addTrackingUser(mum, "Mum", 1) }.resultCode)
        settle()

        val calls = rule.server.calls("users/list")
        rule.server.report(mum, 51.5, -0.12, 1_700_000_600_000L)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4))
        Thread.sleep(300)
        assertEquals(calls, rule.server.calls("users/list"))

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        waitFor("the five-minute refresh") { latest()?.single()?.location == LocationPoint(-0.12, 51.5) }
        assertEquals(calls + 1, rule.server.calls("users/list"))
    }

    @Test
    fun modifyChangesTheFriendAndRemoveAnswersOnce() {
        val dad = rule.server.device("dad")
        runBlocking { manager.addTrackingUser(dad, "Dad", 1) }
        settle()

        assertEquals(true, runBlocking { manager.modifyTrackingUser(dad, "Father", 3, 2) })
        val kept = rule.server.friendsOf(RequestUtils.appSetId(ApplicationProvider.getApplicationContext())).getValue(dad)
        assertEquals(listOf("Father", 3, 2), listOf(kept.alias, kept.avatar, kept.state))
        assertEquals(listOf(ListItem(dad, "Father", 2, null, 0, 0L, 3)), latest())

        val seen = ArrayList<RouteGroup>()
        val scope = CoroutineScope(Dispatchers.Unconfined)
        scope.launch { manager.usersFlow.collect { seen += it } }
        runBlocking { manager.removeTrackingUser(dad) }
        scope.cancel()
        assertEquals(listOf(RouteGroup()), seen.drop(1))
    }
}
