/*
 * Names the consent preferences file, the remote max-age setting, the stored consent fields, the
 * form event name and the IAB TCF key.
 */
package com.ellaria.tune.consent

/** Keys of the stored consent and of its settings. */
object PrefKeys {
    /** Preferences file of the stored consent. */
    val prefsName = lazyOf("swift_consent")

    /** Remote setting: how long stored consent stays valid, in milliseconds. */
    val languageKey = lazyOf("consent_max_age_ms")

    const val consentKey = "consent_given"
    const val consentTimeKey = "consent_time"
    const val consentEventName = "st_consent_form"

    /** The IAB TCF purpose consents that a consent form writes to the default preferences. */
    const val iabPurposeKey = "IABTCF_PurposeConsents"
}
