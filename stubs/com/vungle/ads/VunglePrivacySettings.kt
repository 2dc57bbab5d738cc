// Stand-in for the Liftoff/Vungle SDK (not served): keeps the GDPR status it is given.
package com.vungle.ads

object VunglePrivacySettings {
    private var gdprConsent: Boolean? = null
    private var gdprMessageVersion: String? = null

    @JvmStatic
    fun setGDPRStatus(optIn: Boolean, consentMessageVersion: String?) {
        gdprConsent = optIn
        gdprMessageVersion = consentMessageVersion
    }
}
