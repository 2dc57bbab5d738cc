/*
 * Hands an AdjustAttribution straight to AttributionListener and reads the resulting analytics
 * event from ShadowFirebaseAnalytics. Under this config, that shadow records each logged event as
 * a name and bundle pair.
 */
package app.context

import android.os.Looper
import app.tracker.ShadowFirebaseAnalytics
import com.adjust.sdk.AdjustAttribution
import com.brivono.track.find.gps.api.AttributionListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseAnalytics::class], instrumentedPackages = ["com.google.firebase.analytics"])
class AttributionTest {
    @Test
    fun adjustAttributionBecomesTheAttributionEvent() {
        // Drains main-looper work left from app start first, so any events it logs are cleared and
        // only the listener's event remains to search.
        shadowOf(Looper.getMainLooper()).idle()
        ShadowFirebaseAnalytics.events.clear()
        val attribution = AdjustAttribution().apply {
            trackerToken = "tok"
            trackerName = "Organic"
            network = "Organic"
            campaign = "spring"
            // A negative cost is sent, and the assertion below expects 0.0 in the event.
            costAmount = -1.0
        }
        AttributionListener().onAttributionChanged(attribution)
        shadowOf(Looper.getMainLooper()).idle()

        val params = ShadowFirebaseAnalytics.events.first { it.first == "se_report_attribution" }.second!!
        assertEquals("adjust", params.getString("attributionSource"))
        assertEquals("tok", params.getString("trackerToken"))
        assertEquals("Organic", params.getString("network"))
        assertEquals("spring", params.getString("campaign"))
        // adgroup is never set on the attribution, yet the event carries the text "null" for it.
        assertEquals("null", params.getString("adgroup"))
        assertEquals(0.0, params.getDouble("costAmount"), 0.0)
    }
}
