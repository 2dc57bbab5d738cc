/*
 * Turns the two outcomes of a consent form load into a Boolean resume of one continuation: true
 * when the form loaded, false when it failed.
 */
package com.ellaria.tune.consent

import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Outcome of loading the privacy options form for requestConsent: a loaded form means the options
 * can be offered, a failed load means they cannot.
 */
object ConsentFormCallbacks {

    /**
     * The loaded form itself is not kept; only the fact that it loaded is passed on.
     */
    class ConsentFormLoadedListener(private val continuation: Continuation<Boolean>, val kind: Int) :
        UserMessagingPlatform.OnConsentFormLoadSuccessListener {
        override fun onConsentFormLoadSuccess(consentForm: ConsentForm) {
            continuation.resume(true)
        }
    }

    class ConsentFormLoadFailedListener(private val continuation: Continuation<Boolean>, val kind: Int) :
        UserMessagingPlatform.OnConsentFormLoadFailureListener {
        /**
         * The form error is dropped, so callers see only false.
         */
        override fun onConsentFormLoadFailure(formError: FormError) {
            continuation.resume(false)
        }
    }
}
