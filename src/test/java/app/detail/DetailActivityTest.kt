package app.detail

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.test.core.app.ApplicationProvider
import com.brivono.track.find.gps.api.RequestUtils
import com.brivono.track.find.gps.manager.UsersDataManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import trackerserver.ServerRule
import trackerserver.nodes
import trackerserver.text
import trackerserver.root
import trackerserver.tap
import trackerserver.texts
import trackerserver.waitFor

// A phone-sized screen, so that every control of the screen lies within it.
@Config(qualifiers = "w411dp-h914dp")
@RunWith(RobolectricTestRunner::class)
class DetailActivityTest {
    @get:Rule
    val rule = ServerRule()

    @Test
    fun pausesAndResumesSharingOpensEditingAndRemovesTheFriendThroughTheServer() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val me = RequestUtils.appSetId(app)
        val mum = rule.server.device("mum")
        rule.server.report(mum, 48.85, 2.35, 1_700_000_000_000L)
        runBlocking { UsersDataManager.getInstance().addTrackingUser(mum, "Mum", 2) }
        val item = UsersDataManager.getInstance().usersFlow.replayCache.last().items!!.single()

        // as the location screen opens it
        val intent = Intent(app, DetailActivity::class.java)
            .putExtra(DetailActivity.parcelExtraKey, item)
            .putExtra(DetailActivity.FLAG_EXTRA_KEY, false)
        val activity = Robolectric.buildActivity(DetailActivity::class.java, intent).setup().get()
        val root = activity.root()
        assertTrue("Mum" in root.texts())

        val pauseCard = root.nodes().first { card ->
            SemanticsActions.OnClick in card.config && card.children.any { SemanticsProperties.Text in it.config && it.text().isEmpty() }
        }
        root.tap(pauseCard)
        waitFor("sharing paused") { rule.server.friendsOf(me).getValue(mum).state == 2 }
        waitFor("the notice") { ShadowToast.getTextOfLatestToast() == "Location sharing turned off" }
        root.tap(pauseCard)
        waitFor("sharing resumed") { rule.server.friendsOf(me).getValue(mum).state == 1 }
        waitFor("the notice") { ShadowToast.getTextOfLatestToast() == "Location sharing turned on" }

        root.tap(root.nodes().last { it.text() == "Mum" })
        val edit = shadowOf(activity).nextStartedActivity
        assertEquals(AddFriendActivity::class.java.name, edit.component?.className)
        assertEquals(mum, edit.getStringExtra(AddFriendActivity.extraContent))
        assertEquals(false, edit.getBooleanExtra(AddFriendActivity.extraShowBack, true))

        root.tap("Remove member")
        activity.root(inDialog = true).tap("OK")
        waitFor("the friend removed") { rule.server.friendsOf(me).isEmpty() && activity.isFinishing }
    }
}
