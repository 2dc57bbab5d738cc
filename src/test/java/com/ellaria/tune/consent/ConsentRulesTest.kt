/*
 * Checks how SwiftConsentManager reads consent: IAB TCF values in the default shared preferences
 * decide ad-tech and vendor consent, and the consent it stores itself is valid only until it is
 * older than maxConsentAgeMillis. tcf() commits synchronously, so each value is in place when the
 * next assertion reads it.
 */
package com.ellaria.tune.consent

import android.app.Application
import android.content.Context
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.google.android.ump.UserMessagingPlatform
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConsentRulesTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Suppress("DEPRECATION")
    private fun tcf(key: String, value: String) =
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(key, value).commit()

    @Test
    fun additionalConsentStringsNameTheConsentedAdTechs() {
        // Version 1 with ids 89 and 1301 consents to both; 3234 is not listed.
        tcf("IABTCF_AddtlConsent", "1~89.1301")
        assertTrue(SwiftConsentManager.isAdTechConsented(89, app))
        assertTrue(SwiftConsentManager.isAdTechConsented(1301, app))
        assertFalse(SwiftConsentManager.isAdTechConsented(3234, app))

        // In version 2 only the ids before the second tilde count; 1301 sits after it, in the
        // disclosed part.
        tcf("IABTCF_AddtlConsent", "2~89~dv.1301")
        assertTrue(SwiftConsentManager.isAdTechConsented(89, app))
        assertFalse("disclosed only", SwiftConsentManager.isAdTechConsented(1301, app))

        // Each of these strings gives no consent for 89, even those that contain 89.
        for (invalid in listOf("", "1", "1~a.b", "3~89", "2~89~1301")) {
            tcf("IABTCF_AddtlConsent", invalid)
            assertFalse(invalid, SwiftConsentManager.isAdTechConsented(89, app))
        }
    }

    @Test
    fun vendorConsentIsTheVendorsFlagInTheTcfString() {
        // Vendor n is the n-th character, counted from 1: vendor 2 reads 1 and consents, vendor 1
        // reads 0; vendor 5 lies past the four characters and vendor 0 before the first, so both
        // are false.
        tcf("IABTCF_VendorConsents", "0101")
        assertTrue(SwiftConsentManager.hasVendorConsent(2, app))
        assertFalse(SwiftConsentManager.hasVendorConsent(1, app))
        assertFalse("beyond the string", SwiftConsentManager.hasVendorConsent(5, app))
        assertFalse(SwiftConsentManager.hasVendorConsent(0, app))
    }

    @Test
    fun storedConsentCountsUntilItIsOlderThanTheMaximumAge() {
        SwiftConsentManager.consentInformation = UserMessagingPlatform.getConsentInformation(app)
        SwiftConsentManager.sharedPreferences = app.getSharedPreferences(PrefKeys.prefsName.value, Context.MODE_PRIVATE)
        SwiftConsentManager.maxConsentAgeMillis = 60_000
        SwiftConsentManager.setConsentState(true)
        assertTrue(SwiftConsentManager.isConsentValid())

        // Backdating the stored time to 120 s ago puts it past the 60 s maximum.
        SwiftConsentManager.sharedPreferences.edit()
            .putLong(PrefKeys.consentTimeKey, System.currentTimeMillis() - 120_000).commit()
        assertFalse(SwiftConsentManager.isConsentValid())

        // Turning consent off makes it invalid whatever its age.
        SwiftConsentManager.setConsentState(false)
        assertFalse(SwiftConsentManager.isConsentValid())
    }
}
