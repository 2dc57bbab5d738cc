package app.detail

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.brivono.track.find.gps.api.RequestUtils
import com.brivono.track.find.gps.manager.UsersDataManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import trackerserver.ServerRule
import trackerserver.root
import trackerserver.tap
import trackerserver.type
import trackerserver.waitFor

// A phone-sized screen, so that every control of the screen lies within it.
@Config(qualifiers = "w411dp-h914dp")
@RunWith(RobolectricTestRunner::class)
class AddFriendActivityTest {
    @get:Rule
    val rule = ServerRule()

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun checksTheCodeWithTheServerThenAddsTheFriendWithNameAndAvatar() {
        val dad = rule.server.device("dad")

        // as the home screen opens it: no code yet
        val entry = Robolectric.buildActivity(AddFriendActivity::class.java, Intent(app, AddFriendActivity::class.java)).setup().get()
        entry.root().type("ZZZZZZ")
        entry.root().tap("Confirm")
        waitFor("the unknown code checked") { rule.server.calls("code/check") == 1 }
        assertFalse(entry.isFinishing)

        entry.root().type(dad)
        entry.root().tap("Confirm")
        waitFor("the name step") { entry.isFinishing }
        val next = shadowOf(entry).nextStartedActivity
        assertEquals(dad, next.getStringExtra(AddFriendActivity.extraContent))

        val form = Robolectric.buildActivity(AddFriendActivity::class.java, next).setup().get()
        form.root().type("Dad")
        form.root().tap("Parent")
        form.root().tap("Confirm")
        waitFor("the friend added") { form.isFinishing }
        val kept = rule.server.friendsOf(RequestUtils.appSetId(app)).getValue(dad)
        assertEquals(listOf("Dad", 1, 1), listOf(kept.alias, kept.avatar, kept.state))
    }

    @Test
    fun editsTheNameAndAvatarOfAFriend() {
        val mum = rule.server.device("mum")
        runBlocking { UsersDataManager.getInstance().addTrackingUser(mum, "Mum", 2) }

        // as the friend detail screen opens it
        val form = Robolectric.buildActivity(
            AddFriendActivity::class.java,
            Intent(app, AddFriendActivity::class.java)
                .putExtra(AddFriendActivity.extraContent, mum)
                .putExtra(AddFriendActivity.extraShowBack, false)
                .putExtra(AddFriendActivity.extraFlag, false)
        ).setup().get()
        form.root().type("Mother")
        form.root().tap("Child")
        form.root().tap("Confirm")
        waitFor("the friend saved") { form.isFinishing }
        val kept = rule.server.friendsOf(RequestUtils.appSetId(app)).getValue(mum)
        assertEquals(listOf("Mother", 3), listOf(kept.alias, kept.avatar))
    }
}
