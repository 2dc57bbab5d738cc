/*
 * Turns ad lifecycle events into analytics reports. For a shown ad, reportAdRevenue first picks a
 * branch by the ad's platform string. One branch reads a Google Mobile Ads object with its AdValue
 * and ResponseInfo, the other reads an AppLovin MaxAd, and each builds a ReportData for
 * AnalyticsTracker.reportImpression. Impression, click and shown events then go to reportToServer
 * on an IO coroutine, tagged with a numeric kind. Shown events also log Firebase events and add
 * their value to a running total in SharedPreferences, which is logged and reset once a remotely
 * configured threshold is met. The first qualifying impression logs one-time events chosen by the
 * time since SessionState.startTime, which both paths load from preferences while it is still
 * zero.
 */
package com.brivono.track.find.gps.ads

import app.report.ReportData
import android.content.Context
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd as AppOpenAdType
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd as BannerAdType
import com.applovin.mediation.MaxAd
import com.google.android.gms.ads.mediation.admob.AdMobAdapter
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.brivono.track.find.gps.api.SessionState
import com.brivono.track.find.gps.config.ConfigStrings
import com.brivono.track.find.gps.config.RemoteConfig
import com.brivono.track.find.gps.utils.ConfigStore
import com.snowball.tracker.ads.AdType
import com.ellaria.protect.SwiftProtect
import com.ellaria.tune.ads.AdEvent
import com.ellaria.tune.ads.AdEvents
import com.ellaria.tune.ads.AdKeys
import app.util.ContentCallback
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd as InterstitialAdType
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.PrecisionType
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo
import org.json.JSONException
import org.json.JSONObject
import helper.ConfigUtils
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd as RewardedAdType
import com.google.android.libraries.ads.mobile.sdk.rewardedinterstitial.RewardedInterstitialAd as RewardedInterstitialAdType
import app.analytics.AnalyticsTracker
import java.util.Locale
import java.util.Objects
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds no fields of its own; all state it reads or writes lives in SessionState,
 * SharedPreferences and the remote config sections.
 */
object AdRevenueReporter {

    /**
     * Handles one AdEvent in steps that are not exclusive. A shown event runs the platform report,
     * the server report and the Firebase revenue block. An impression runs the server report and
     * may log the one-time events. A click only runs the server report. Any other event name does
     * nothing.
     */
    fun reportAdRevenue(context: Context, event: AdEvent) {
        val eventName = event.eventName
        val extras = event.params
        val content = event.loadedAd

        // Platform reports are built only for shown events; impression and click events go
        // straight to the numeric kind mapping below.
        if (eventName == AdEvents.adShownEvent) {
            // A null loaded ad falls back to a blank platform name; each branch checks content for
            // null again before using it.
            when (content?.platform ?: "") {
                SwiftProtect.decode("") -> {
                    // Repeats the outer checks so that content is smart-cast to non-null inside
                    // this block.
                    if (eventName == AdEvents.adShownEvent && content != null) {
                        // Every value starts as null, so a failure part way through the try block
                        // leaves the rest null and the gate check further down skips the report.
                        var adValue: AdValue? = null
                        var adType: AdType? = null
                        var responseInfo: ResponseInfo? = null
                        var placement: String? = null
                        var cpm: String? = null
                        // A cast that meets an extra of an unexpected type throws. The empty catch
                        // keeps whatever was read before the failure, so a good adValue with a bad
                        // cpm still gives no report.
                        try {
                            val adObject = content.getAd()
                            // Extras are read by key from the loaded ad; adValue holds the paid
                            // amount in micros, which is converted to revenue below.
                            adValue = content.getExtra(SwiftProtect.decode("")) as AdValue?
                            cpm = content.getExtra(SwiftProtect.decode("")) as String?
                            placement = content.getExtra(AdKeys.placementKey) as String?
                            adType = when (adObject) {
                                is AppOpenAdType -> AdType.AppOpen
                                is InterstitialAdType -> AdType.Interstitial
                                is NativeAd -> AdType.Native
                                is BannerAdType -> AdType.Banner
                                is RewardedAdType -> AdType.RewardedVideo
                                is RewardedInterstitialAdType -> AdType.RewardedInterstitial
                                else -> null
                            }
                            // Each SDK ad class exposes responseInfo on its own type, so the same
                            // type switch is repeated to fetch it. An unknown ad class leaves
                            // adType null, which blocks the report.
                            responseInfo = when (adObject) {
                                is AppOpenAdType -> adObject.responseInfo
                                is InterstitialAdType -> adObject.responseInfo
                                is NativeAd -> adObject.responseInfo
                                is BannerAdType -> adObject.responseInfo
                                is RewardedAdType -> adObject.responseInfo
                                is RewardedInterstitialAdType -> adObject.responseInfo
                                else -> null
                            }
                        } catch (e: Exception) {
                        }

                        // A report needs a paid value, a known format and a non-empty cpm string.
                        // responseInfo may still be null, and the later steps handle that case.
                        if (adValue != null && adType != null && !TextUtils.isEmpty(cpm)) {
                            if (responseInfo != null) {
                                val adapterInfo = responseInfo.loadedAdSourceResponseInfo
                                if (adapterInfo != null) {
                                    val paramsJson = JSONObject()
                                    val extrasBundle = adapterInfo.credentials
                                    try {
                                        for (key in extrasBundle.keySet()) {
                                            val value = extrasBundle.get(key)
                                            paramsJson.put(key, Objects.requireNonNull(value).toString())
                                        }
                                        paramsJson.toString()
                                    } catch (e: JSONException) {
                                    }
                                }
                            }

                            // Map the mediation adapter class name to a short network name
                            var adMediationResponse = if (responseInfo != null) responseInfo.loadedAdSourceResponseInfo?.adapterClassName else null
                            // Rules are checked top to bottom and the first match wins, so the
                            // exact AdMob adapter comparison runs before any prefix check. A null
                            // class name skips the mapping entirely and stays null.
                            if (adMediationResponse != null) {
                                adMediationResponse = when {
                                    AdMobAdapter::class.java.name == adMediationResponse -> SwiftProtect.decode("")
                                    adMediationResponse.startsWith(SwiftProtect.decode("")) -> SwiftProtect.decode("")
                                    adMediationResponse.startsWith(SwiftProtect.decode("")) -> SwiftProtect.decode("")
                                    adMediationResponse.startsWith(SwiftProtect.decode("")) -> SwiftProtect.decode("")
                                    adMediationResponse.startsWith(SwiftProtect.decode("")) -> SwiftProtect.decode("")
                                    adMediationResponse.startsWith(SwiftProtect.decode("")) -> SwiftProtect.decode("")
                                    adMediationResponse.startsWith(SwiftProtect.decode("")) -> SwiftProtect.decode("")
                                    adMediationResponse.startsWith(SwiftProtect.decode("")) -> SwiftProtect.decode("")
                                    adMediationResponse.startsWith(SwiftProtect.decode("")) -> SwiftProtect.decode("")
                                    adMediationResponse.startsWith(SwiftProtect.decode("")) -> SwiftProtect.decode("")
                                    adMediationResponse.startsWith(SwiftProtect.decode("")) -> SwiftProtect.decode("")
                                    // Only a class name that matches none of the earlier prefixes
                                    // and lacks this marker reaches the parsing fallback; the rest
                                    // get the fixed label in the else branch.
                                    !adMediationResponse.startsWith(SwiftProtect.decode(""))
                                            && !adMediationResponse.contains(SwiftProtect.decode("")) -> {
                                        val prefix = SwiftProtect.decode("")
                                        // The length check makes sure something remains after the
                                        // prefix. That tail is split and only its first segment is
                                        // kept, so a tail shaped like A<sep>B yields A.
                                        if (adMediationResponse.startsWith(prefix) && adMediationResponse.length > prefix.length) {
                                            val split = adMediationResponse.substring(SwiftProtect.decode("").length)
                                                .split(SwiftProtect.decode("").toRegex())
                                                .dropLastWhile { it.isEmpty() }
                                            // dropLastWhile removes trailing empty pieces, so a
                                            // tail made only of separators leaves an empty list
                                            // and the full class name is kept.
                                            if (split.isNotEmpty()) split[0] else adMediationResponse
                                        } else {
                                            adMediationResponse
                                        }
                                    }
                                    else -> {
                                        SwiftProtect.decode("")
                                    }
                                }
                            }

                            // network and environment are fixed labels for this platform and do
                            // not depend on the served ad.
                            val network = SwiftProtect.decode("")
                            val environment = SwiftProtect.decode("")

                            // With no response info, a fresh random UUID is used as the response
                            // id, so every such report gets a distinct id.
                            val responseId = if (responseInfo != null) responseInfo.responseId else UUID.randomUUID().toString()
                            val telephonyManager = context.applicationContext
                                .getSystemService(SwiftProtect.decode("")) as TelephonyManager?
                            var countryCode: String? = null
                            // The network country is used only when a SIM country is also present.
                            // For example, a SIM present and a network iso of "de" give "DE".
                            if (telephonyManager != null && !TextUtils.isEmpty(telephonyManager.simCountryIso)) {
                                val networkCountryIso = telephonyManager.networkCountryIso
                                if (!TextUtils.isEmpty(networkCountryIso)) {
                                    countryCode = networkCountryIso.uppercase(Locale.getDefault())
                                }
                            }
                            // Falls back to the default locale's country, upper-cased; this can
                            // itself be blank when the locale has no country.
                            if (TextUtils.isEmpty(countryCode)) {
                                countryCode = Locale.getDefault().country.uppercase(Locale.getDefault())
                            }
                            val country = countryCode
                            // When no adapter class name was found, the mediation network falls
                            // back to a fixed label.
                            val mediationNetwork = adMediationResponse ?: SwiftProtect.decode("")

                            // Look up the ad source id in the adapter credentials of the serving network
                            var adSourceId: String? = null
                            // Credentials are looked up only when both a network label and
                            // response info exist; otherwise adSourceId stays null.
                            val adapterInfo = if (adMediationResponse != null && responseInfo != null) {
                                responseInfo.loadedAdSourceResponseInfo
                            } else {
                                null
                            }
                            if (adMediationResponse != null && adapterInfo != null) {
                                // The first matching label gets no ad source id at all. The
                                // remaining labels each read it from the adapter credentials
                                // bundle in their own way.
                                if (SwiftProtect.decode("").equals(adMediationResponse, ignoreCase = true)) {
                                    adSourceId = null
                                } else {
                                    val bundle = adapterInfo.credentials
                                    adSourceId = when {
                                        SwiftProtect.decode("").equals(adMediationResponse, ignoreCase = true) -> {
                                            // Tries one credentials key first and falls back to a
                                            // second key when the first is null or empty.
                                            val s = bundle.getString(SwiftProtect.decode(""))
                                            if (!TextUtils.isEmpty(s)) {
                                                s
                                            } else {
                                                bundle.getString(SwiftProtect.decode(""))
                                            }
                                        }
                                        SwiftProtect.decode("").equals(adMediationResponse, ignoreCase = true) -> {
                                            // For this network the credentials hold a JSON string.
                                            // A missing string or malformed JSON gives null, and
                                            // optString returns an empty string rather than null
                                            // when the field is absent.
                                            val jsonString = bundle.getString(SwiftProtect.decode(""))
                                            if (!jsonString.isNullOrEmpty()) {
                                                try {
                                                    val jsonObject = JSONObject(jsonString)
                                                    jsonObject.optString(SwiftProtect.decode(""))
                                                } catch (e: JSONException) {
                                                    null
                                                }
                                            } else {
                                                null
                                            }
                                        }
                                        SwiftProtect.decode("").equals(adMediationResponse, ignoreCase = true) -> {
                                            bundle.getString(SwiftProtect.decode(""))
                                        }
                                        SwiftProtect.decode("").equals(adMediationResponse, ignoreCase = true) -> {
                                            // This network gets a fixed source id only for
                                            // interstitials; every other format reports none.
                                            if (adType == AdType.Interstitial) {
                                                SwiftProtect.decode("")
                                            } else {
                                                null
                                            }
                                        }
                                        else -> {
                                            null
                                        }
                                    }
                                }
                            }

                            // Converts micros to currency units, so 2,500,000 micros gives 2.5.
                            val revenue = adValue.valueMicros * 1.0 / 1000000.0
                            // Each precision type is mapped to a label, and any other value falls
                            // into the else label.
                            val precisionStr = when (adValue.precisionType) {
                                PrecisionType.ESTIMATED -> SwiftProtect.decode("")
                                PrecisionType.PUBLISHER_PROVIDED -> SwiftProtect.decode("")
                                PrecisionType.PRECISE -> SwiftProtect.decode("")
                                else -> SwiftProtect.decode("")
                            }
                            // Argument order must match the ReportData constructor. The AppLovin
                            // branch below passes the same twelve fields in the same order.
                            val reportData = ReportData(
                                network,
                                environment,
                                responseId,
                                country,
                                mediationNetwork,
                                placement,
                                adSourceId,
                                adType,
                                adValue.currencyCode,
                                revenue,
                                precisionStr,
                                cpm
                            )
                            AnalyticsTracker.reportImpression(context, reportData)
                        }
                    }
                }

                // Second platform: here the shown ad carries an AppLovin MaxAd in its extras
                // instead of a Google Mobile Ads object.
                SwiftProtect.decode("") -> {
                    if (eventName == AdEvents.adShownEvent && content != null) {
                        var maxAd: MaxAd? = null
                        var placementValue: String? = null
                        var cpmValue: String? = null
                        var adTypeX: AdType? = null
                        try {
                            // Same pattern as above: every cast sits inside the try, so a failure
                            // leaves the later values null and the report is skipped.
                            maxAd = content.getExtra(SwiftProtect.decode("")) as MaxAd?
                            cpmValue = content.getExtra(SwiftProtect.decode("")) as String?
                            placementValue = content.getExtra(AdKeys.placementKey) as String?
                            val adKeyRaw = content.getExtra(AdKeys.adsType) as String
                            // A missing format extra makes the non-null String cast throw, which
                            // leaves adTypeX null so no report is sent.
                            adTypeX = AdTypeResolver.parseAdType(adKeyRaw)
                        } catch (e: Exception) {
                        }
                        // Uses the same gate as the Google branch: a MaxAd, a parsed format and a
                        // non-empty cpm.
                        if (maxAd != null && adTypeX != null && !TextUtils.isEmpty(cpmValue)) {
                            var networkName = maxAd.networkName
                            // Matching uses a root-locale lower-case copy, so the result does not
                            // depend on device language. The first matching rule wins, and unknown
                            // names pass through unchanged.
                            val lower = networkName.lowercase(Locale.ROOT)
                            networkName = when {
                                lower.contains(SwiftProtect.decode("")) || lower.contains(SwiftProtect.decode("")) -> SwiftProtect.decode("")
                                lower.contains(SwiftProtect.decode("")) || lower.contains(SwiftProtect.decode("")) -> SwiftProtect.decode("")
                                lower.contains(SwiftProtect.decode("")) -> SwiftProtect.decode("")
                                lower.contains(SwiftProtect.decode("")) -> SwiftProtect.decode("")
                                lower.contains(SwiftProtect.decode("")) -> SwiftProtect.decode("")
                                lower.contains(SwiftProtect.decode("")) -> SwiftProtect.decode("")
                                lower.contains(SwiftProtect.decode("")) -> SwiftProtect.decode("")
                                else -> networkName
                            }

                            val waterfallInfo = maxAd.waterfall
                            if (waterfallInfo != null) {
                                val networkResponses = waterfallInfo.networkResponses
                                if (networkResponses != null && networkResponses.isNotEmpty()) {
                                    try {
                                        val paramsJson = JSONObject()
                                        for (response in networkResponses) {
                                            val credentials = response.credentials
                                            if (credentials != null) {
                                                for (key in credentials.keySet()) {
                                                    val value = credentials.get(key)
                                                    paramsJson.put(key, Objects.requireNonNull(value).toString())
                                                }
                                            }
                                        }
                                    } catch (e: JSONException) {
                                    }
                                }
                            }

                            val network = SwiftProtect.decode("")
                            val environment = SwiftProtect.decode("")
                            // No response id is read from the MaxAd, so each report gets a fresh
                            // UUID.
                            val responseId = UUID.randomUUID().toString()
                            // Country comes from ContentCallback.getCountry rather than from the
                            // telephony lookup used in the Google branch.
                            val country = ContentCallback.getCountry(context)
                            val mediationNetwork = networkName ?: SwiftProtect.decode("")
                            // The network placement fills the ad source id slot of ReportData.
                            val instance = maxAd.networkPlacement
                            // The currency is a fixed label rather than a value read from the ad.
                            val currencyCode = SwiftProtect.decode("")
                            // MaxAd.revenue is already in currency units, so no micros conversion
                            // is applied, unlike the Google branch; the precision string is passed
                            // as given.
                            val revenue = maxAd.revenue
                            val precision = maxAd.revenuePrecision

                            val reportData = ReportData(
                                network,
                                environment,
                                responseId,
                                country,
                                mediationNetwork,
                                placementValue,
                                instance,
                                adTypeX,
                                currencyCode,
                                revenue,
                                precision,
                                cpmValue
                            )
                            AnalyticsTracker.reportImpression(context, reportData)
                        }
                    }
                }
            }
        }

        // Computed for every event, not only shown ones; -1 marks event names that get no server
        // report.
        val adType = when (eventName) {
            AdEvents.adImpressionEvent -> 1
            AdEvents.adClickedEvent -> 2
            AdEvents.adShownEvent -> 4
            else -> -1
        }
        if (adType != -1) {
            // The value comes from content.valueMicros, not from the AdValue above, and a null ad
            // sends 0.0. For example, 1,200,000 micros sends 1.2.
            val value = (content?.valueMicros ?: 0L) / 1000000.0
            // A new CoroutineScope per call runs the report on the IO dispatcher. The method
            // returns before the report is sent, and the job is never awaited.
            CoroutineScope(Dispatchers.IO).launch {
                reportToServer(adType, extras, value, context)
            }
        }

        if (eventName == AdEvents.adShownEvent) {
            // Opens the preferences file that holds the running revenue total; mode 0 is private
            // mode.
            val prefs = context.getSharedPreferences(SwiftProtect.decode(""), 0)
            // Missing or wrongly typed extras fall back to blank strings and level 0 instead of
            // throwing.
            val itemName = extras[AdKeys.nameKey] as? String ?: ""
            val adFormat = extras[AdKeys.adsType] as? String ?: ""
            val adPlacement = extras[AdKeys.placementKey] as? String ?: ""
            val timeKey = extras[AdKeys.levelKey] as? Int ?: 0
            // Despite its name, timestamp holds the ad's value in micros, and valueTest below is
            // that value in currency units.
            val timestamp = content?.valueMicros ?: 0L
            val analytics = FirebaseAnalytics.getInstance(context)

            val clickData = Bundle()
            clickData.putString(SwiftProtect.decode(""), itemName.lowercase(Locale.US))
            clickData.putString(SwiftProtect.decode(""), SwiftProtect.decode(""))
            val valueTest = timestamp / 1.0E6
            clickData.putDouble(SwiftProtect.decode(""), valueTest)
            clickData.putString(SwiftProtect.decode(""), adFormat)
            clickData.putString(SwiftProtect.decode(""), adPlacement)
            val currentTime = System.currentTimeMillis()
            // startTime is loaded from preferences the first time it is needed. If preferences
            // hold no start either, it stays 0 and the elapsed time equals the current epoch
            // millis.
            if (SessionState.startTime == 0L) {
                val sessionPrefs = context.getSharedPreferences(ConfigStore.prefsName, 0)
                SessionState.startTime = sessionPrefs.getLong(ConfigStore.startKey, 0L)
            }
            // Elapsed milliseconds since the session start, sent with the event bundle.
            val millis = currentTime - SessionState.startTime
            clickData.putLong(SwiftProtect.decode(""), millis)
            // Levels 0 to 3 each map to their own label, and any other value shares the else
            // label.
            val timeParam = when (timeKey) {
                0 -> SwiftProtect.decode("")
                1 -> SwiftProtect.decode("")
                2 -> SwiftProtect.decode("")
                3 -> SwiftProtect.decode("")
                else -> SwiftProtect.decode("")
            }
            clickData.putString(SwiftProtect.decode(""), timeParam)

            // A remote flag, false by default, decides whether the bundle is also logged under a
            // second event name; the log after it always happens.
            val config = RemoteConfig.getSection(ConfigStrings.getFirstValue())
                .getBoolean(AdEventKeys.flagKey, false)

            if (config) {
                analytics.logEvent(SwiftProtect.decode(""), clickData)
            }
            analytics.logEvent(SwiftProtect.decode(""), clickData)

            // Accumulate revenue and log it once the remotely configured threshold is reached
            val currentAdRevenue = prefs.getFloat(SwiftProtect.decode(""), 0.0f) + valueTest

            // A Firebase Remote Config key built from the section prefix and the value key takes
            // priority. Otherwise, or on any exception, the section's JSON values are used with a
            // default of 0.01.
            val adConfig = RemoteConfig.getSection(ConfigStrings.getFirstValue())
            val adValue = AdEventKeys.valueKey
            val threshold = try {
                val configKey = adConfig.prefix + "" + adValue
                if (ConfigUtils.containsKey(FirebaseRemoteConfig.getInstance(), configKey)) {
                    FirebaseRemoteConfig.getInstance().getValue(configKey).asDouble()
                } else {
                    adConfig.values.optDouble(adValue, 0.01)
                }
            } catch (e: Exception) {
                adConfig.values.optDouble(adValue, 0.01)
            }

            // Example with a threshold of 0.01: a stored 0.004 plus 0.003 gives 0.007, which is
            // saved. The next 0.005 gives 0.012, which is logged and resets the total to 0. Totals
            // are kept as Float, so small sums lose some precision between calls.
            if (currentAdRevenue >= threshold) {
                val adRevenueData = Bundle()
                adRevenueData.putDouble(SwiftProtect.decode(""), currentAdRevenue)
                adRevenueData.putString(SwiftProtect.decode(""), SwiftProtect.decode(""))
                analytics.logEvent(SwiftProtect.decode(""), adRevenueData)
                prefs.edit().putFloat(SwiftProtect.decode(""), 0.0f).apply()
            } else {
                prefs.edit().putFloat(SwiftProtect.decode(""), currentAdRevenue.toFloat()).apply()
            }
        }

        // The one-time session events follow only impressions of two particular ad formats.
        if (eventName == AdEvents.adImpressionEvent) {
            val adFormat = extras[AdKeys.adsType] as? String ?: ""
            if (TextUtils.equals(adFormat, SwiftProtect.decode(""))
                || TextUtils.equals(adFormat, SwiftProtect.decode(""))
            ) {
                val prefs = context.getSharedPreferences(SwiftProtect.decode(""), 0)
                // One-time events depending on how long ago the session started
                if (!prefs.getBoolean(AdEventKeys.firstEventLoggedKey, false)) {
                    // The flag is written before any event is logged, so this block runs at most
                    // once while the preferences are kept.
                    prefs.edit().putBoolean(AdEventKeys.firstEventLoggedKey, true).apply()
                    val currentTime = System.currentTimeMillis()
                    if (SessionState.startTime == 0L) {
                        val sessionPrefs = context.getSharedPreferences(ConfigStore.prefsName, 0)
                        SessionState.startTime = sessionPrefs.getLong(ConfigStore.startKey, 0L)
                    }
                    // The checks are independent, so shorter windows add events: a diff of 90
                    // minutes logs the 24h, 12h, 6h and 2h events but not the 1h event. A first
                    // qualifying impression after 24 hours logs none, and the flag still blocks
                    // later tries.
                    val diffTime = currentTime - SessionState.startTime
                    if (diffTime < 86400000L) logEvent(context, AdEventKeys.eventWithin24h)
                    if (diffTime < 43200000L) logEvent(context, AdEventKeys.eventWithin12h)
                    if (diffTime < 21600000L) logEvent(context, AdEventKeys.eventWithin6h)
                    if (diffTime < 7200000L) logEvent(context, AdEventKeys.eventWithin2h)
                    if (diffTime < 3600000L) logEvent(context, AdEventKeys.eventWithin1h)
                }
            }
        }
    }

    /** Hands one ad event (1 impression, 2 click, 4 paid) and its value to the analytics events. */
    private fun reportToServer(kind: Int, extras: Map<String, Any?>, value: Double, context: Context) {
        // Null extras are dropped because the map only takes non-null values. kind and value are
        // written last, so they replace any extras with those keys.
        val params = HashMap<String, Any>()
        for ((key, item) in extras) if (item != null) params[key] = item
        params["kind"] = kind
        params["value"] = value
        // Sends under a fixed event name through the AnalyticsTracker instance.
        AnalyticsTracker.getInstance().trackEvent("st_ad_report", params)
    }

    /**
     * Logs a Firebase event with an empty bundle; the one-time session events use it.
     */
    fun logEvent(context: Context, eventName: String) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val bundle = Bundle()
        firebaseAnalytics.logEvent(eventName, bundle)
    }
}
