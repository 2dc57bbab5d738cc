/*
 * Bridges the Google User Messaging Platform consent flow to the ad SDKs the app uses.
 * verifyAndShowConsentForm refreshes consent info and shows the form if needed. It then stores the
 * canRequestAds result with a timestamp in sharedPreferences, logs a flow event and calls
 * applyConsentToSdks. applyConsentToSdks reads IAB TCF strings from default preferences through
 * hasVendorConsent and isAdTechConsented to set each SDK's consent. consentInformation and
 * sharedPreferences are shared state that callers must assign first, and isConsentValid later
 * checks the stored flag against maxConsentAgeMillis.
 */
package com.ellaria.tune.consent

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.text.TextUtils
import com.applovin.sdk.AppLovinPrivacySettings
import com.facebook.ads.AdSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.ellaria.tune.ads.AdEventKeys
import com.ellaria.tune.ads.AdsManager
import com.unity3d.ads.metadata.MetaData
import com.vungle.ads.VunglePrivacySettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.regex.Pattern
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object SwiftConsentManager {

    /**
     * Null until a caller assigns it; while null, the form flow just runs its callback and the
     * status checks report false.
     */
    var consentInformation: ConsentInformation? = null
    /**
     * Must be assigned before setConsentState or isConsentValid runs, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sharedPreferences: SharedPreferences
    /**
     * With the default 0, stored consent counts only if it was saved in the same millisecond, so
     * isConsentValid falls back to canRequestAds.
     */
    var maxConsentAgeMillis: Long = 0

    fun isPrivacyOptionsRequired() =
        consentInformation?.privacyOptionsRequirementStatus ==
                ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED

    fun setConsentState(status: Boolean) {
        // Flag and timestamp go into one edit, so isConsentValid always reads a time that matches
        // the flag; apply writes asynchronously.
        sharedPreferences.edit()
            .putBoolean(PrefKeys.consentKey, status)
            .putLong(PrefKeys.consentTimeKey, System.currentTimeMillis())
            .apply()
    }

    fun applyConsentToSdks(context: Context) {
        // Determine user consent status.
        val consentStatus = when (consentInformation?.consentStatus) {
            ConsentInformation.ConsentStatus.OBTAINED -> "OBTAINED"
            ConsentInformation.ConsentStatus.REQUIRED -> "REQUIRED"
            ConsentInformation.ConsentStatus.NOT_REQUIRED -> "NOT_REQUIRED"
            else -> "UNKNOWN"
        }

        // The status string is never empty, so only OBTAINED and REQUIRED get past this check and
        // reach the SDK calls.
        if (!TextUtils.isEmpty(consentStatus)
            && !TextUtils.equals(consentStatus, "NOT_REQUIRED")
            && !TextUtils.equals(consentStatus, "UNKNOWN")
        ) {

            // First flag of the stored purpose string; defaults to true when empty
            val purposeConfiguration = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(PrefKeys.iabPurposeKey, "")
            // For example, a stored "0110" gives false, "1..." gives true, and a missing value
            // gives true; Unity's gdpr.consent uses this value rather than a vendor check.
            val googleAdsConsent = if (!TextUtils.isEmpty(purposeConfiguration)) {
                purposeConfiguration?.substring(0, 1) == "1"
            } else true

            // User Consent for AppLovin Ads
            AppLovinPrivacySettings.setHasUserConsent(
                isAdTechConsented(1301, context),
                context
            )

            // User Consent for MBridge
            val vendorConsentMbridge = hasVendorConsent(867, context)
            // One vendor flag drives all three MBridge calls, mapped to 1 when consented and 0
            // otherwise.
            MBridgeSDKFactory.getMBridgeSDK().apply {
                setDoNotTrackStatus(context, vendorConsentMbridge)
                setUserPrivateInfoType(
                    context,
                    "authority_all_info",
                    if (vendorConsentMbridge) 1 else 0
                )
                setConsentStatus(
                    context,
                    if (vendorConsentMbridge) 1 else 0
                )
            }

            // User Consent for VungleAds, skipped when its classes are missing
            val vungleAvailable = try {
                VunglePrivacySettings
                true
            } catch (e: ClassNotFoundException) {
                false
            }
            if (vungleAvailable) {
                val vendorConsentVungle = hasVendorConsent(667, context)
                VunglePrivacySettings.setGDPRStatus(vendorConsentVungle, "1.0.0")
            }

            // User Consent for FAN
            if (isAdTechConsented(89, context)) {
                // An empty array clears the data processing options; the else branch passes "LDU"
                // with the two numeric arguments shown.
                AdSettings.setDataProcessingOptions(arrayOf())
            } else {
                AdSettings.setDataProcessingOptions(
                    arrayOf("LDU"),
                    1,
                    1000
                )
            }

            // Checked, but the result is not applied to any SDK
            isAdTechConsented(3234, context)

            // User Consent for UnityAds
            MetaData(context).apply {
                set("gdpr.consent", googleAdsConsent)
                commit()
            }

        }
    }

    /**
     * Reads the TCF vendor bit string, where vendor N sits at index N-1. For example, with "0010"
     * vendor 3 gives true, while vendor 5, being past the end, and vendor 0, with a negative
     * index, give false.
     */
    fun hasVendorConsent(vendorId: Int, context: Context): Boolean {
        val vendorConsents = PreferenceManager.getDefaultSharedPreferences(context)
            .getString("IABTCF_VendorConsents", "")
        return vendorConsents?.let {
            val position = vendorId - 1
            // This return exits hasVendorConsent itself, not only the let block.
            return position >= 0 && vendorConsents.length > position && vendorConsents[position] == '1'
        } ?: false
    }

    fun verifyAndShowConsentForm(
        activity: Activity,
        callback: (() -> Unit)?
    ) {
        // Runs on the main dispatcher because the UMP form needs the activity's UI thread.
        CoroutineScope(Dispatchers.Main).launch {
            val now = System.currentTimeMillis()
            consentInformation?.let { info ->
                val consentParams = ConsentRequestParameters.Builder().build()
                // If the update fails, the callback still runs, but nothing is stored and no SDK
                // is configured.
                info.requestConsentInfoUpdate(activity, consentParams, {
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
                        // Consent has been gathered.
                        // - consentInformation represents the application's current consent state.
                        // - formError is set if an error occurred during the consent-gathering process.

                        setConsentState(consentInformation?.canRequestAds() ?: false)

                        // The duration covers both the info update and the form, measured from
                        // before the request.
                        val timeTaken = System.currentTimeMillis() - now
                        AdsManager.flowEvent(PrefKeys.consentEventName, null) {
                            put(AdEventKeys.DURATION, timeTaken)
                            put(AdEventKeys.MESSAGE, formError?.message)
                        }

                        // Runs after setConsentState, so the SDKs see consent state that was just
                        // refreshed.
                        applyConsentToSdks(activity)
                        callback?.invoke()
                    }
                }, { formError ->
                    // Handle the error.
                    callback?.invoke()
                })
            } ?: callback?.invoke()
        }
    }

    /**
     * A stored true flag younger than maxConsentAgeMillis wins. Otherwise, for example with an
     * expired or false flag, the live canRequestAds decides.
     */
    fun isConsentValid() =
        if (sharedPreferences.getBoolean(PrefKeys.consentKey, false)
            && (System.currentTimeMillis() - sharedPreferences.getLong(
                PrefKeys.consentTimeKey,
                0
            ) <= maxConsentAgeMillis)
        ) true
        else consentInformation?.canRequestAds() == true


    /**
     * Parses the Additional Consent string: "1~ids" or "2~ids~dv.ids". A malformed string maps to
     * null, which the trailing == true turns into false.
     */
    fun isAdTechConsented(adId: Int, context: Context): Boolean {
        val purposeConfiguration = PreferenceManager.getDefaultSharedPreferences(context)
            .getString("IABTCF_AddtlConsent", "")!!

        // Any value shorter than 2 characters, empty included, counts as invalid.
        val isValid = if (purposeConfiguration.length >= 2) {
            val parts = purposeConfiguration.split("~").toTypedArray()
            if (parts.size == 2 && parts[0] == "1") {
                val gvlVersionString = parts[1]
                // The pattern allows an empty list, so "1~" is valid but consents to no one.
                Pattern.matches("(\\d+(\\.\\d+)*)?", gvlVersionString)
            } else if (parts.size == 3 && parts[0] == "2") {
                val gvlVersionString = parts[1]
                val validSections = Pattern.matches("(\\d+(\\.\\d+)*)?", gvlVersionString)
                // The third part must be at least "dv."; "2~1.2~dv." passes with an empty list.
                val ddTokens = if (parts[2].length < 3) {
                    false
                } else if (parts[2].startsWith("dv.")) {
                    val dates = parts[2].substring(3)
                    Pattern.matches("(\\d+(\\.\\d+)*)?", dates)
                } else false
                validSections && ddTokens
            } else {
                false
            }
        } else false

        return when {
            !isValid -> null
            else -> {
                val parts = purposeConfiguration.split("~").toTypedArray()
                val idQuery = adId.toString()
                // Dropping trailing blanks means "89.1301." gives ["89","1301"], and "" gives an
                // empty list.
                val consentedCompanies = parts[1].split(".").dropLastWhile { it.isEmpty() }
                    .toTypedArray().asList()
                val pubConsented = idQuery in consentedCompanies
                // Version 1 strings only check the consented list; for example, "2~89.1301~dv.33"
                // with adId 89 returns true at the next branch.
                if (parts[0] == "1") {
                    pubConsented
                } else if (pubConsented) {
                    true
                } else {
                    val pubRestricted = parts[2].split(".").dropLastWhile { it.isEmpty() }
                        .toTypedArray().asList()
                    val restrictedExists = idQuery in pubRestricted
                    if (restrictedExists) false else false
                }
            }
        } == true
    }

    /**
     * Updates the consent information; true when the user must be offered privacy options and
     * their form loads (ComposeCallbacks and AreaInsertionAdapter resume it).
     */
    suspend fun requestConsent(activity: Activity): Boolean = suspendCoroutine { continuation ->
        consentInformation?.requestConsentInfoUpdate(
            activity,
            ConsentRequestParameters.Builder().build(),
            ComposeCallbacks(activity, continuation),
            AreaInsertionAdapter(continuation)
        ) ?: continuation.resume(false)
    }

    /**
     * Refreshes consent info only while the requirement status is still UNKNOWN; otherwise it
     * resumes at once with the current answer.
     */
    suspend fun requestConsentUpdate(requestingActivity: Activity):
            Boolean = suspendCoroutine { continuation ->
        if (consentInformation?.privacyOptionsRequirementStatus ==
            ConsentInformation.PrivacyOptionsRequirementStatus.UNKNOWN
        ) {
            consentInformation?.requestConsentInfoUpdate(
                requestingActivity,
                ConsentRequestParameters.Builder().build(),
                {
                    // Success and error both resume with the current requirement status, so a
                    // failed refresh reports whatever state is already known.
                    continuation.resume(isPrivacyOptionsRequired())
                }
            ) {
                continuation.resume(isPrivacyOptionsRequired())
            } ?: continuation.resume(isPrivacyOptionsRequired())
        } else continuation.resume(isPrivacyOptionsRequired())
    }

}
