/*
 * Tests how PushTokenManager reports the push token as analytics events, which
 * ShadowFirebaseAnalytics captures. A new token is sent in pieces and nothing is resent within 24
 * hours. After that, only a changed token is sent, stored and given a new timestamp.
 */
package app.compose.align

import androidx.test.core.app.ApplicationProvider
import app.context.MainApplication
import app.tracker.ShadowFirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseAnalytics::class], instrumentedPackages = ["com.google.firebase.analytics"])
class PushTokenManagerTest {
    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val manager = PushTokenManager(app)

    @Before
    fun clear() {
        // The captured events are static, so they are cleared before each test.
        ShadowFirebaseAnalytics.events.clear()
    }

    @Test
    fun tokenIsUploadedInPiecesOnceADayUnlessItChanges() {
        val token = "t".repeat(150) + "u".repeat(50)
        manager.reportTokenIfNeeded(token)
        val (name, params) = ShadowFirebaseAnalytics.events.single()
        assertEquals("se_push_token_new", name)
        // The 200-character token is cut into 90-character pieces: 90 t, then 60 t + 30 u, then
        // the last 20 u.
        assertEquals("t".repeat(90), params!!.getString("data_0"))
        assertEquals("t".repeat(60) + "u".repeat(30), params.getString("data_1"))
        assertEquals("u".repeat(20), params.getString("data_2"))

        // Within 24 hours nothing is sent, even for a new token.
        manager.reportTokenIfNeeded("other")
        assertEquals(1, ShadowFirebaseAnalytics.events.size)

        val dayAgo = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(25)
        // Moving the stored send time 25 hours back puts the next call past the 24-hour limit.
        PushTopicStore.prefs.editor(app)!!.putLong("send_update_token_timestamp", dayAgo).apply()
        // A day later the same token of the same version is still not sent again...
        manager.reportTokenIfNeeded(token)
        assertEquals(1, ShadowFirebaseAnalytics.events.size)
        // ...but a changed one is.
        manager.reportTokenIfNeeded("other")
        assertEquals("se_push_token_update", ShadowFirebaseAnalytics.names().last())
        assertEquals("other", PushTopicStore.prefs.getString(app, "firebase_token", ""))
        // The update also writes a new send timestamp, within a minute of now.
        assertTrue(System.currentTimeMillis() - app.getSharedPreferences(PushTopicStore.prefs.name, 0)
            .getLong("send_update_token_timestamp", 0L) < TimeUnit.MINUTES.toMillis(1))
    }
}
