/*
 * Reacts to the privacy options form closing by saving whether ads may now be requested and then
 * applying that to the ad SDKs.
 */
package com.ellaria.tune.consent

import android.app.Activity
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError

/**
 * Closing the privacy options form stores the consent the user now gives, hands it to the ad SDKs
 * and runs the optional callback.
 */
class PrivacyOptionsDismissListener(
    private val activity: Activity,
    private val callback: (() -> Unit)?,
) : ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(formError: FormError?) {
        // A missing consentInformation counts as no consent; the same steps run whether or not
        // formError is set.
        SwiftConsentManager.setConsentState(SwiftConsentManager.consentInformation?.canRequestAds() ?: false)
        SwiftConsentManager.applyConsentToSdks(activity)
        callback?.invoke()
    }
}
