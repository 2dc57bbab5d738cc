/*
 * Collects attribution results from ApiGlobals.attributionFlow and handles each non-null one in
 * turn. When the result's fbInstallReferrer holds JSON, the network, campaign, ad group and
 * creative are read from its fields. Otherwise they are taken straight from the attribution
 * object. The derived values are sent as an "se_report_attribution" event and passed to
 * updateDefaultParams. A non-empty network is then cached in SwiftAnalytics and its preferences
 * before the permission status is reported.
 */
package app.context

import android.app.Application
import androidx.core.os.bundleOf
import app.analytics.AnalyticsTracker
import app.config.PermissionStatusReporter
import com.brivono.track.find.gps.api.ApiGlobals
import com.brivono.track.find.gps.config.RemoteConfig
import com.snowball.tracker.attribution.AttributionSource
import com.ellaria.protect.SwiftProtect
import com.ellaria.tune.analytics.AnalyticsKeys
import com.ellaria.tune.analytics.SwiftAnalytics
import app.util.ValueHelper
import java.util.HashMap
import java.util.Objects
import org.json.JSONException
import org.json.JSONObject

internal suspend fun Application.initAttribute() {
    val attributionFlow = ApiGlobals.attributionFlow
    // collect suspends the caller and handles emissions one at a time, so this function returns
    // only when the flow completes.
    attributionFlow.collect { input ->
        SwiftProtect.decode("")
        SwiftProtect.decode("")
        Objects.toString(input)
        // This runs for every emission, including null ones, before the null check.
        RemoteConfig.fetchConfig()
        if (input != null) {
            val attribution = input
            // A null referrer becomes "", which sends control to the else branch that uses the
            // attribution fields.
            var safeRawJson = attribution.fbInstallReferrer ?: ""
            var data = HashMap<String, Any>()
            var safeNetwork: String? = ""
            var safeCampaign: String? = ""
            var safeAdGroup: String? = ""
            var safeCreative: String? = ""
            // A referrer that is present but not valid JSON makes the constructor throw. All four
            // values then stay "" rather than falling back to the attribution fields.
            if (safeRawJson.isNotEmpty()) {
                try {
                    val json = JSONObject(safeRawJson)
                    safeNetwork =
                        json.optString(SwiftProtect.decode(""))
                    var campaignName =
                        json.optString(SwiftProtect.decode(""))
                    var campaignId =
                        json.optString(SwiftProtect.decode(""))

                    // optString returns "" for a missing key, so a referrer without campaign
                    // fields still yields the decoded separator followed by ")". The ad group and
                    // creative values are built the same way.
                    safeCampaign = campaignName + SwiftProtect.decode("") + campaignId + ")"

                    var adName =
                        json.optString(SwiftProtect.decode(""))
                    var adId =
                        json.optString(SwiftProtect.decode(""))

                    safeAdGroup = adName + SwiftProtect.decode("") + adId + ")"
                    var creativeName =
                        json.optString(SwiftProtect.decode(""))
                    var creativeId =
                        json.optString(SwiftProtect.decode(""))

                    safeCreative = creativeName + SwiftProtect.decode("") + creativeId + ")"
                } catch (ex: JSONException) {
                    // Malformed referrer: the values stay empty
                }
            } else {
                safeNetwork = attribution.network
                safeCampaign = attribution.campaign
                safeAdGroup = attribution.adgroup
                safeCreative = attribution.creative
            }

            AnalyticsTracker.getInstance()
            applicationContext
            // The source is always the Adjust name, even when the values came from the referrer
            // JSON.
            data["attributionSource"] = ValueHelper.valueOrDefault(AttributionSource.Adjust.getName(), "null")
            data["trackerToken"] = ValueHelper.valueOrDefault(attribution.trackerToken, "")
            data["trackerName"] = ValueHelper.valueOrDefault(attribution.trackerName, "null")
            data["network"] = ValueHelper.valueOrDefault(safeNetwork, "null")
            data["campaign"] = ValueHelper.valueOrDefault(safeCampaign, "null")
            data["adgroup"] = ValueHelper.valueOrDefault(safeAdGroup, "null")
            data["creative"] = ValueHelper.valueOrDefault(safeCreative, "null")
            data["clickLabel"] = ValueHelper.valueOrDefault(attribution.clickLabel, "null")
            data["costType"] = ValueHelper.valueOrDefault(attribution.costType, "null")
            // The cost is clamped at zero: a null amount gives 0.0, -3.5 gives 0.0, and 2.0 stays
            // 2.0.
            data["costAmount"] = Math.max(
                attribution.costAmount?.toDouble() ?: 0.0, 0.0
            )
            data["costCurrency"] = ValueHelper.valueOrDefault(attribution.costCurrency, "null")
            AnalyticsTracker.getInstance()
                .trackEvent(
                    "se_report_attribution", data
                )

            // trackerName is the raw attribution value, while the other four entries use the
            // derived values built above.
            val extras = bundleOf()
            extras.putString(SwiftProtect.decode(""), attribution.trackerName)
            extras.putString(
                SwiftProtect.decode(""),
                safeNetwork
            )
            extras.putString(
                SwiftProtect.decode(""),
                safeCampaign
            )
            extras.putString(
                SwiftProtect.decode(""),
                safeAdGroup
            )
            extras.putString(
                SwiftProtect.decode(""),
                safeCreative
            )
            AnalyticsTracker.getInstance().updateDefaultParams(extras)
            val tuneOptionsSdk = SwiftAnalytics.getInstance(this@initAttribute)
            // The network is cached only when it is non-empty, so an earlier cached value is kept
            // otherwise. It is set both on the in-memory cachedId and in the preferences, and
            // apply writes the preferences asynchronously.
            if (!safeNetwork.isNullOrEmpty()) {
                tuneOptionsSdk.cachedId = safeNetwork
                val editor = tuneOptionsSdk.getPrefs().edit()
                editor.putString(AnalyticsKeys.cachedIdKey.value, safeNetwork)
                editor.apply()
            }
            // This runs once per non-null emission, after the event, the default params and the
            // cache have all been updated.
            PermissionStatusReporter.reportStatus()
        }
    }
}
