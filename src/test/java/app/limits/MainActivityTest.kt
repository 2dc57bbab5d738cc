/*
 * Checks the activity that lays out one button per FeatureRegistry key. A click on a button posts
 * a notification whose content intent opens that feature's screen. A later click replaces the
 * earlier notification. Each click idles the main looper so queued work has run before the shadow
 * notification manager is read.
 */
package app.limits

import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import android.widget.Button
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import app.context.MainApplication
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.summon.content.FeatureRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

    private fun buttons(): List<Button> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Reading lazyLayout.value builds the layout if needed; every child of its container is
        // cast to Button, so any other child would throw.
        return activity.lazyLayout.value.container.children.map { it as Button }.toList()
    }

    private fun click(button: Button) {
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun eachFeatureButtonPostsTheNotificationThatOpensItsScreen() {
        val buttons = buttons()
        // Buttons must appear in sorted key order, one per registered feature.
        assertEquals(FeatureRegistry.featuresByKey.keys.sorted(), buttons.map { it.text.toString() })

        click(buttons.first { it.text == FeatureRegistry.nearbyKey })
        val posted = notifications.allNotifications.single()
        assertEquals(app.getString(R.string.summon_nearby_title), posted.extras.getString(Notification.EXTRA_TITLE))
        // savedIntent is the intent wrapped in the notification's PendingIntent, so its component
        // is the screen that opening the notification starts.
        val opens = shadowOf(posted.contentIntent).savedIntent.component!!.className
        assertEquals(FeatureRegistry.Feature.Nearby.screen.name, opens)
    }

    @Test
    fun onlyTheNewestNotificationStaysOnScreen() {
        val buttons = buttons()
        click(buttons.first { it.text == FeatureRegistry.addFriendKey })
        click(buttons.first { it.text == FeatureRegistry.areaNotificationKey })
        // single() fails if both notifications remain, so the second post must replace the first.
        val left = notifications.allNotifications.single()
        assertEquals(app.getString(R.string.summon_area_title), left.extras.getString(Notification.EXTRA_TITLE))
    }
}
