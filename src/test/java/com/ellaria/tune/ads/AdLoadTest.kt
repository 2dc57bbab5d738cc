/*
 * Runs AdsManager loads through the consent gate, using a one-page config set as overrideConfig
 * and a SwiftConsentManager wired to UMP consent information and the app's preferences. Every
 * AdEvent from AdsManager.eventFlow is gathered into events by a collector started with the test
 * instance. load() starts loadAd on the main dispatcher and pumps the main looper until the Result
 * is ready, and event() waits the same way for a matching event. The tests cover a load refused
 * for lack of consent, a load that reaches AdMob and is reported as a no-fill, and a load for a
 * page the config lacks.
 */
package com.ellaria.tune.ads

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.ellaria.tune.consent.PrefKeys
import com.ellaria.tune.consent.SwiftConsentManager
import com.google.android.ump.UserMessagingPlatform
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdLoadTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val events = mutableListOf<AdEvent>()
    /**
     * The collector runs on Dispatchers.Main, so events only arrive while the main looper is being
     * run, which await does.
     */
    private val collector = CoroutineScope(Dispatchers.Main).launch { AdsManager.eventFlow.collect { events.add(it) } }

    @Before
    fun setUp() {
        SwiftConsentManager.consentInformation = UserMessagingPlatform.getConsentInformation(app)
        // A 60 s maximum age is far longer than any test, so consent given in a test stays valid
        // through it.
        SwiftConsentManager.maxConsentAgeMillis = 60_000
        SwiftConsentManager.sharedPreferences = app.getSharedPreferences(PrefKeys.prefsName.value, Context.MODE_PRIVATE)
        // Only the page home_inter exists, with one interstitial AdMob unit, so any other page
        // name is unknown.
        AdsManager.overrideConfig = AdsConfig(
            admob = AdmobPlatform(appId = "ca-app-pub-test"),
            max = MaxPlatform(),
            pages = listOf(
                AdsPage("home_inter", AdStyle.ACTIVITY, 5_000, 60_000, 0, 0,
                    listOf(AdmobUnit("unit-inter", "interstitial")), emptyList())
            ),
        )
    }

    @After
    fun tearDown() {
        // The override is cleared and the collector cancelled, then the looper is run once more so
        // the cancellation is processed before the next test.
        AdsManager.overrideConfig = null
        collector.cancel()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun await(done: () -> Boolean) {
        // Polls for at most 5 s; each round advances the main looper's clock by 100 ms, so delayed
        // main-thread work runs as well as queued work. On timeout it returns quietly and leaves
        // the caller's next step to fail.
        val end = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /** The first event that matches, once it has come (events of other pages may come between). */
    private fun event(match: (AdEvent) -> Boolean): AdEvent {
        await { events.any(match) }
        return events.first(match)
    }

    private fun load(page: String): Result<LoadedAd> {
        val result = CoroutineScope(Dispatchers.Main).async { AdsManager.getAdLoader<LoadedAd>(app, page).loadAd() }
        await { result.isCompleted }
        // If the load had not finished within the 5 s, getCompleted throws.
        return result.getCompleted()
    }

    @Test
    fun withoutConsentNoAdIsRequested() {
        val result = load("home_inter")
        assertTrue(result.isFailure)
        val fail = event { it.eventName == "st_ad_load_fail" && it.params["pageName"] == "home_inter" }
        assertEquals("consent not valid", fail.params["eventType"])
    }

    @Test
    fun withConsentTheLoadAsksAdMobAndReportsItsNoFill() {
        SwiftConsentManager.setConsentState(true)
        val result = load("home_inter")
        // With consent given, the request reaches AdMob and fails with a no-fill message, which
        // the analytics event repeats with success false and platform admob.
        assertEquals("No fill.", result.exceptionOrNull()?.message)
        val report = event { it.eventName == AdConstants.analyticsTag && it.params.containsKey(AdEventKeys.MESSAGE) }
        assertEquals(false, report.params[AdEventKeys.SUCCESS])
        assertEquals("admob", report.params[AdKeys.platformKey])
        assertEquals("No fill.", report.params[AdEventKeys.MESSAGE])
    }

    @Test
    fun anUnknownPageFailsWithoutLoading() {
        SwiftConsentManager.setConsentState(true)
        assertTrue(load("nowhere").isFailure)
        val fail = event { it.eventName == "st_ad_load_fail" && it.params["pageName"] == "nowhere" }
        assertEquals("page not found", fail.params["eventType"])
    }
}
