package app.detail

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.brivono.track.find.gps.api.RequestUtils
import com.brivono.track.find.gps.manager.UsersDataManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import testutil.click
import testutil.dialogNodes
import testutil.leaveIdle
import testutil.semanticsNodes
import testutil.settle
import testutil.tap
import testutil.text
import testutil.texts
import trackerserver.ServerRule
import trackerserver.waitFor

// A phone-sized screen, so that every control of the screen lies within it.
@Config(qualifiers = "w411dp-h914dp")
@RunWith(RobolectricTestRunner::class)
class DetailActivityTest {
    @get:Rule
    val rule = ServerRule()

    @After
    fun idle() = leaveIdle()

    @Test
    fun theMapsFlagHidesTheFriendGivenAloneTheScreenSendsPauseOpensEditingAndRemoves() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val me = RequestUtils.appSetId(app)
        val mum = rule.server.device("mum")
        rule.server.befriend(me, mum)
        UsersDataManager.getInstance().refreshTrackingUsers()
        waitFor("the list") { UsersDataManager.getInstance().usersFlow.replayCache.lastOrNull()?.items?.size == 1 }
        val item = UsersDataManager.getInstance().usersFlow.replayCache.last().items!!.single()

        // as the location screen opens it: the friend and the flag go under the same blank key
        val fromMap = Intent(app, DetailActivity::class.java)
            .putExtra(DetailActivity.parcelExtraKey, item)
            .putExtra(DetailActivity.FLAG_EXTRA_KEY, false)
        assertTrue(Robolectric.buildActivity(DetailActivity::class.java, fromMap).setup().get().isFinishing)

        val intent = Intent(app, DetailActivity::class.java).putExtra(DetailActivity.parcelExtraKey, item)
        val activity = Robolectric.buildActivity(DetailActivity::class.java, intent).setup().get()
        assertFalse(activity.isFinishing)
        assertTrue(mum in activity.texts())

        val pauseCard = activity.semanticsNodes().first { card ->
            card.config.getOrNull(SemanticsActions.OnClick) != null && card.children.any { it.text() == "" }
        }
        pauseCard.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        waitFor("the pause sent") { rule.server.calls("users/modify") == 1 }

        activity.semanticsNodes().last { it.text() == mum }.let { listOf(it) }.click(mum)
        val edit = shadowOf(activity).nextStartedActivity
        assertEquals(AddFriendActivity::class.java.name, edit.component?.className)
        assertEquals(mum, edit.getStringExtra(AddFriendActivity.extraContent))

        activity.tap("Remove member")
        dialogNodes().click("OK")
        waitFor("the friend removed") { rule.server.friendsOf(me).isEmpty() && activity.isFinishing }
    }
}
