/*
 * Robolectric tests of the consent screen. The @Before step wires SwiftConsentManager the way app
 * start does and subscribes an analytics listener that keeps only consent events. One test walks
 * the screen and checks three things: ads become loadable, the language page opens, and the form's
 * outcome is logged. The other test closes the privacy-options form and reads what was stored. The
 * listener is added in @Before and removed in @After because AnalyticsTracker is one shared
 * instance, which would otherwise keep feeding an earlier test's list.
 */
package app.consent.ui

import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsTracker
import app.tracking.EventListener
import com.brivono.track.find.gps.R
import com.ellaria.tune.ads.AdEventKeys
import com.ellaria.tune.ads.AdsManager
import com.ellaria.tune.ads.LoadedAd
import com.ellaria.tune.consent.PrefKeys
import com.ellaria.tune.consent.PrivacyOptionsDismissListener
import com.ellaria.tune.consent.SwiftConsentManager
import com.google.android.ump.UserMessagingPlatform
import language.LanguageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testutil.leaveIdle
import testutil.settle
import testutil.tap
import testutil.tapDescription
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class ConsentPageTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * A CopyOnWriteArrayList, because events may be added from whichever thread delivers them
     * while the test reads the list in its polling loop.
     */
    private val logged = CopyOnWriteArrayList<Map<String, Any>>()
    private val analytics = object : EventListener {
        override fun onEvent(name: String, params: Map<String, Any>?) {
            // Only the params of consent events are kept, and events without params are dropped,
            // so the polling loop waits for the first consent event that carries params.
            if (name == PrefKeys.consentEventName && params != null) logged.add(params)
        }

        override fun setDefaultEventParameters(params: Bundle) {}
    }

    @After
    fun tearDown() {
        AnalyticsTracker.getInstance().eventListeners.remove(analytics)
        leaveIdle()
    }

    @Before
    fun setUpConsentAsTheAppStartDoes() {
        AnalyticsTracker.getInstance().eventListeners.add(analytics)
        SwiftConsentManager.consentInformation = UserMessagingPlatform.getConsentInformation(app)
        SwiftConsentManager.maxConsentAgeMillis = 0
        // All three statics are set before any activity is built, because the pages built in the
        // tests read them.
        SwiftConsentManager.sharedPreferences = app.getSharedPreferences(PrefKeys.prefsName.value, Context.MODE_PRIVATE)
    }

    @Test
    fun adsWaitForTheConsentStepWhichLeadsOnToTheLanguagePage() {
        // Before consent the loader for this placement is the empty one. The same check after the
        // taps shows that consent is what changed it.
        assertTrue(AdsManager.getAdLoader<LoadedAd>(app, "splash_standalone") is AdsManager.EmptyAdLoader)

        val page = Robolectric.buildActivity(ConsentActivity::class.java).setup().get()
        page.tap(app.getString(R.string.fu))
        assertFalse("Continue needs the privacy policy agreed", page.isFinishing)
        // The first tap alone leaves the page open. Tapping the view found by this content
        // description first is what lets the same tap finish the page.
        page.tapDescription("")
        page.tap(app.getString(R.string.fu))

        assertTrue(page.consentState.value)
        assertEquals(LanguageActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        assertFalse(AdsManager.getAdLoader<LoadedAd>(app, "splash_standalone") is AdsManager.EmptyAdLoader)

        // The form's outcome is logged (with no error message, which is left out).
        val end = System.currentTimeMillis() + 5_000
        // Polls for up to five seconds, settling pending work each round, because the event
        // arrives asynchronously. If nothing came, logged.first() below throws.
        while (logged.isEmpty() && System.currentTimeMillis() < end) { settle(); Thread.sleep(20) }
        assertTrue(logged.first().containsKey(AdEventKeys.DURATION))
        assertFalse(logged.first().containsKey(AdEventKeys.MESSAGE))
    }

    @Test
    fun closingThePrivacyOptionsStoresTheConsentAndGoesOn() {
        val activity = Robolectric.buildActivity(ConsentActivity::class.java).setup().get()
        var done = false
        UserMessagingPlatform.showPrivacyOptionsForm(activity, PrivacyOptionsDismissListener(activity) { done = true })
        assertTrue(done)
        assertFalse("UMP had no update yet, so no consent", SwiftConsentManager.sharedPreferences.getBoolean(PrefKeys.consentKey, true))
    }
}
