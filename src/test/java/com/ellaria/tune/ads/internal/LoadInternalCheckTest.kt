/*
 * Tests LoadInternalCheck, which decides before an ad load whether the load is blocked and names
 * the reason. Each check() hands a JSON config to SwiftAnalytics through queueTopic, then runs the
 * checks for a throwaway page and returns the pair of blocked flag and reason; false with an empty
 * reason lets the load go on. record() writes ad events straight into the analytics database with
 * past times, so the frequency and window limits see a known history.
 */
package com.ellaria.tune.ads.internal

import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.content.pm.InstallSourceInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.ellaria.tune.ads.AdsPage
import com.ellaria.tune.ads.AdStyle
import com.ellaria.tune.ads.LoadedAd
import com.ellaria.tune.analytics.AnalyticsDatabase
import com.ellaria.tune.analytics.SwiftAnalytics
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class LoadInternalCheckTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    private fun check(config: JSONObject): Pair<Boolean, String> {
        SwiftAnalytics.getInstance(app).queueTopic(config.toString())
        val page = AdsPage("p", AdStyle.ACTIVITY, 1_000, 1_000, 0, 0, emptyList(), emptyList())
        // A new loader and check are made on each call, so only the config just queued and the
        // current device state affect the result.
        return runBlocking { LoadInternalCheck(SwiftAdsLoader<LoadedAd>(app, page)).runChecks() }
    }

    private fun record(name: String, vararg ago: Long) {
        val db = AnalyticsDatabase.getInstance(app).writableDatabase
        val now = System.currentTimeMillis()
        // Each value in ago becomes one row timed that many milliseconds before now.
        for (ms in ago) db.insert(AnalyticsDatabase.TABLE, null, ContentValues().apply {
            put("name", name)
            put("type", "ad")
            put("time", now - ms)
        })
    }

    @Test
    fun nothingIsBlockedWithoutChecksConfigured() {
        // ADB is on here, yet with no checks configured nothing blocks.
        Settings.Global.putInt(app.contentResolver, Settings.Global.ADB_ENABLED, 1)
        assertEquals(Pair(false, ""), check(JSONObject()))
    }

    @Test
    fun developerOptionsVpnAndInstallerBlockWhenTheirChecksAreOn() {
        Settings.Global.putInt(app.contentResolver, Settings.Global.ADB_ENABLED, 1)
        // The dev-mode check blocks only while ADB_ENABLED is 1; with 0 it lets the load go on.
        assertEquals(Pair(true, "dev_mode"), check(JSONObject().put("dev_mode_check", true)))
        Settings.Global.putInt(app.contentResolver, Settings.Global.ADB_ENABLED, 0)
        assertEquals(Pair(false, ""), check(JSONObject().put("dev_mode_check", true)))

        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val vpn = ShadowNetworkCapabilities.newInstance()
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN)
        // The active network is given VPN transport, which the vpn check reports.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, vpn)
        assertEquals(Pair(true, "vpn"), check(JSONObject().put("vpn_check", true)))

        // The installer check with a one-entry whitelist blocks while the app has no install
        // source set, and passes once the installing package is the listed one.
        val store = JSONObject().put("installer_check", true).put("installer_whitelist", JSONArray().put("com.android.vending"))
        assertEquals(Pair(true, "installer"), check(store))
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, "com.android.vending", "com.android.vending")
        assertEquals(Pair(false, ""), check(store))
    }

    @Test
    fun adEventsOfTheLast24HoursBlockAtTheirLimits() {
        val frequency = JSONObject().put("min_count", 2).put("event_names", JSONArray().put("st_ad_clicked"))
        // Clicks 1 s and 25 h ago leave only one inside 24 h, below min_count 2, so nothing
        // blocks; a second click 2 s ago makes two and blocks with frequency.
        record("st_ad_clicked", 1_000, 25 * 3_600_000L)
        assertEquals("the older click is out of the 24 hours", Pair(false, ""), check(frequency))
        record("st_ad_clicked", 2_000)
        assertEquals(Pair(true, "frequency"), check(frequency))

        val window = JSONObject().put("min_window_ms", 1_000).put("window_count", 3)
            .put("window_event_names", JSONArray().put("st_ad_shown"))
        // Three shown events 10 s apart are not bunched; three more 400 ms apart span 800 ms,
        // under min_window_ms of 1000, so window_count 3 is reached and the load blocks with
        // min_window.
        record("st_ad_shown", 10_000, 20_000, 30_000)
        assertEquals("spread out", Pair(false, ""), check(window))
        record("st_ad_shown", 50_000, 50_400, 50_800)
        assertEquals(Pair(true, "min_window"), check(window))
    }
}
