/*
 * Decides whether an ad load should be held back by running a fixed sequence of local checks
 * against remote-config flags and device state: developer settings, an active VPN, the installing
 * store, and counts of recent analytics events for the ad type. The checks run in order and the
 * first one that matches returns its reason, so later checks never run. Each check is skipped when
 * its config flag is off or its thresholds are zero or empty. The database-backed checks open the
 * analytics database, query the last 24 hours and close it in a finally block.
 */
package com.ellaria.tune.ads.internal

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import com.ellaria.tune.ads.AdConstants
import com.ellaria.tune.ads.LoadedAd
import com.ellaria.tune.analytics.AnalyticsDatabase
import com.ellaria.tune.analytics.AnalyticsKeys
import com.ellaria.tune.analytics.SwiftAnalytics
import jsonutil.JsonArrayUtils
import org.json.JSONArray
import java.util.concurrent.TimeUnit

/**
 * The loader is used only to reach its context.
 */
internal class LoadInternalCheck<T : LoadedAd>(private val loader: SwiftAdsLoader<T>) {

    /**
     * Runs all local pre-checks (dev mode, VPN, installer, frequency and window DB counts).
     *
     * @return Pair(matched, reason) where matched==true means a check matched and reason names that check
     */
    suspend fun runChecks(): Pair<Boolean, String> {
        // Remote config comes from the analytics singleton; when it is null, every flag and
        // threshold falls back to false, zero or empty, so no check can match.
        val ctx = SwiftAnalytics.getInstance(loader.context.applicationContext)
        val rc = ctx.remoteConfig
        val contextToUse = ctx.context

        // Dev mode check
        val devEnabled = rc?.optBoolean(AnalyticsKeys.devModeCheckEnabled.value, false) ?: false
        if (devEnabled) {
            try {
                // The three setting values are OR-ed, so any non-zero value makes the result
                // positive. Any exception skips the dev-mode check instead of failing the whole
                // run.
                val devSettings = Settings.Secure.getInt(

                    contextToUse.contentResolver,

                    Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0

                ) or Settings.Global.getInt(

                    contextToUse.contentResolver,

                    Settings.Global.ADB_ENABLED, 0

                ) or Settings.Secure.getInt(

                    contextToUse.contentResolver,

                    Settings.Global.ADB_ENABLED, 0

                )
                if (devSettings > 0)  {
                    return Pair(true, AnalyticsKeys.devModeReason.value)
                }
            } catch (_: Throwable) { /* ignore */ }
        }

        // VPN check
        val vpnEnabled = rc?.optBoolean(AnalyticsKeys.emulatorCheckEnabled.value, false) ?: false
        if (vpnEnabled) {
            val cm = contextToUse.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Only the active network is inspected; if there is none, the list is empty and hasVpn
            // is false.
            val hasVpn = listOfNotNull(cm.activeNetwork).any { net ->
                cm.getNetworkCapabilities(net)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
            }
            if (hasVpn) return Pair(true, AnalyticsKeys.vpnReason.value)
        }

        // Installer whitelist check
        val installerCheckEnabled = rc?.optBoolean(AnalyticsKeys.installerCheckEnabled.value, false) ?: false
        // A missing whitelist becomes an empty list. With the check enabled and an empty
        // whitelist, every installer fails the check.
        val allowedInstallers = JsonArrayUtils.toStringList(
            rc?.optJSONArray(AnalyticsKeys.installerWhitelistKey.value) ?: JSONArray()
        )
        val pm = contextToUse.packageManager
        // A failed lookup yields an empty installer name, which matches only if the whitelist
        // contains an empty string.
        val installerPackage = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                pm.getInstallSourceInfo(contextToUse.packageName).installingPackageName.orEmpty()
            } else {
                @Suppress("DEPRECATION") pm.getInstallerPackageName(contextToUse.packageName).orEmpty()
            }
        } catch (_: Exception) { "" }
        if (installerCheckEnabled && installerPackage !in allowedInstallers) {
            return Pair(true, AnalyticsKeys.installerReason.value)
        }

        // Frequency (minCount/eventNames) check
        val minCountFrequency = rc?.optInt(AnalyticsKeys.minCountKey.value, 0) ?: 0
        val recentEventNames = JsonArrayUtils.toStringList(rc?.optJSONArray(AnalyticsKeys.eventNamesKey.value))
        // The event-count checks need both a positive threshold and at least one event name.
        if (minCountFrequency > 0 && recentEventNames.isNotEmpty()) {
            val db = AnalyticsDatabase.getInstance(contextToUse)
            val now = System.currentTimeMillis()
            // The window is the 24 hours ending now, so only events from the last day are counted.
            val start = now - TimeUnit.HOURS.toMillis(24)
            try {
                val count = db.analyticsDao().countMatching(recentEventNames, AdConstants.adType, start, now)
                if (count >= minCountFrequency) {
                    return Pair(true, AnalyticsKeys.frequencyReason.value)
                }
            } finally { db.close() }
        }

        // MaxCount/window events check
        val maxCountWindow = rc?.optInt(AnalyticsKeys.maxCountKey.value, 0) ?: 0
        val windowEventNames = JsonArrayUtils.toStringList(rc?.optJSONArray(AnalyticsKeys.windowEventsKey.value))
        if (maxCountWindow > 0 && windowEventNames.isNotEmpty()) {
            val db = AnalyticsDatabase.getInstance(contextToUse)
            val now = System.currentTimeMillis()
            val start = now - TimeUnit.HOURS.toMillis(24)
            try {
                val countInWindow = db.analyticsDao().countMatching(windowEventNames, AdConstants.adType, start, now)
                // Because maxCountWindow is already positive, this is the same as countInWindow >=
                // maxCountWindow. For example, with a max of 3, a count of 5 matches and a count
                // of 2 does not.
                if (maxCountWindow in 1..countInWindow) {
                    return Pair(true, AnalyticsKeys.windowReason.value)
                }
            } finally { db.close() }
        }

        // Min window policy check (minWindowMs, windowCount, windowEventNames)
        val minWindowMs = rc?.optInt(AnalyticsKeys.minWindowKey.value, 0) ?: 0
        val windowCount = rc?.optInt(AnalyticsKeys.windowCountKey.value, 0) ?: 0
        val minWindowEventNames = JsonArrayUtils.toStringList(rc?.optJSONArray(AnalyticsKeys.windowEventNamesKey.value))
        if (minWindowMs > 0 && windowCount > 0 && minWindowEventNames.isNotEmpty()) {
            val db = AnalyticsDatabase.getInstance(contextToUse)
            val now = System.currentTimeMillis()
            val start = now - TimeUnit.HOURS.toMillis(24)
            return try {
                // minWindowMs is passed through to the DAO query along with the same 24-hour
                // bounds.
                val countInWindow = db.analyticsDao().countMatchingInWindow(
                    minWindowEventNames,
                    AdConstants.adType,
                    start,
                    now,
                    minWindowMs
                )
                // The inner return exits runChecks from inside the try, and the finally block
                // still closes the database first. When this policy is configured, it always
                // decides the result, either a match with allowedReason or no match.
                return if (windowCount in 1..countInWindow) {
                    Pair(true, AnalyticsKeys.allowedReason.value)
                } else {
                    Pair(false, "")
                }
            } finally { db.close() }
        }

        // Reached when no check matched or none was enabled.
        return Pair(false, "")
    }
}
