/*
 * Runs the add-friend screen against the local test server from ServerRule. An unknown code is
 * checked and rejected, and a known device id moves on to the name step. That step's confirm sends
 * a modify call rather than an add, so the friend list stays as it was. The screen is built twice,
 * the second time from the intent the first one started.
 */
package app.detail

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.api.RequestUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testutil.click
import testutil.leaveIdle
import testutil.tap
import testutil.typeInto
import trackerserver.ServerRule
import trackerserver.waitFor

// A phone-sized screen, so that every control of the screen lies within it.
@Config(qualifiers = "w411dp-h914dp")
@RunWith(RobolectricTestRunner::class)
class AddFriendActivityTest {
    @get:Rule
    val rule = ServerRule()

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * This device's id on the test server; friendships are set and read under it.
     */
    private val me = RequestUtils.appSetId(app)

    @After
    fun idle() = leaveIdle()

    @Test
    fun checksTheCodeWithTheServerThenTheNameStepSendsAnEditThatFindsNoFriend() {
        val dad = rule.server.device("dad")
        val mum = rule.server.device("mum")
        // mum is already a friend, so the final check can show that the list did not change.
        rule.server.befriend(me, mum)

        // as the home screen opens it: no code yet
        val entry = Robolectric.buildActivity(AddFriendActivity::class.java, Intent(app, AddFriendActivity::class.java)).setup().get()
        entry.typeInto(0, "ZZZZZZ")
        entry.click("Confirm")
        // Exactly one check call for the unknown code, and the screen must still be open
        // afterwards.
        waitFor("the unknown code checked") { rule.server.calls("code/check") == 1 }
        assertFalse(entry.isFinishing)

        entry.typeInto(0, dad)
        entry.click("Confirm")
        // A known device id finishes the entry screen, and the intent it starts carries that id.
        waitFor("the name step") { entry.isFinishing }
        val next = shadowOf(entry).nextStartedActivity
        assertEquals(dad, next.getStringExtra(AddFriendActivity.extraContent))

        // the add flag and the show-back flag share the blank extra key, so the step edits instead of adding
        val form = Robolectric.buildActivity(AddFriendActivity::class.java, next).setup().get()
        form.typeInto(0, "Dad")
        form.click("Parent")
        form.tap("Confirm")
        waitFor("the failure shown") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.friends_failed) }
        // No add call and exactly one modify call reached the server.
        assertEquals(listOf(0, 1), listOf(rule.server.calls("users/add"), rule.server.calls("users/modify")))
        assertEquals(setOf(mum), rule.server.friendsOf(me))
        assertFalse(form.isFinishing)
    }
}
