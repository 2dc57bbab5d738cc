/*
 * Resumes a suspended Boolean coroutine when the consent-information update fails, answering
 * whether privacy options are required according to the shared SwiftConsentManager state.
 */
package com.ellaria.tune.consent

import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class AreaInsertionAdapter(val continuation: Continuation<Boolean>) : ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun onConsentInfoUpdateFailure(formError: FormError) {
        // A null consentInformation compares unequal to REQUIRED, so this yields false.
        val required = SwiftConsentManager.consentInformation?.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
        continuation.resume(required)
    }
}
