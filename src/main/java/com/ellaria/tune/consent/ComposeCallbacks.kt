/*
 * After a successful consent-information update, it either loads the consent form, handing the
 * continuation to the form listeners, or resumes the continuation directly with the requirement
 * status.
 */
package com.ellaria.tune.consent

import android.app.Activity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ComposeCallbacks(val activity: Activity, val continuation: Continuation<Boolean>) : ConsentInformation.OnConsentInfoUpdateSuccessListener {
    override fun onConsentInfoUpdateSuccess() {
        val show = SwiftConsentManager.consentInformation?.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
        // When the form is loaded, the form listeners resume the continuation, so this branch must
        // not resume it as well.
        if (show) {
            UserMessagingPlatform.loadConsentForm(activity, ConsentFormCallbacks.ConsentFormLoadedListener(continuation, 9),
                ConsentFormCallbacks.ConsentFormLoadFailedListener(continuation, 10))
        } else {
            // The status is read again here; it was not REQUIRED just above, so this normally
            // resumes false, as a null consentInformation also does.
            val required = SwiftConsentManager.consentInformation?.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
            continuation.resume(required)
        }
    }
}
