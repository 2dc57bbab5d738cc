package com.ellaria.tune.ads.admob

import ads_mobile_sdk.ro1
import ads.callbacks.AdEventListener
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.ellaria.tune.ads.AdsError
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Bridges load callbacks into a suspended coroutine. Exactly one of the two callbacks may fire,
 * since resuming a continuation twice throws.
 */
internal class AdLoadContinuation(
    private val continuation: CancellableContinuation<Any?>
) : AdEventListener {

    override fun onAdLoaded(ad: ro1) {
        continuation.resume(ad)
    }

    override fun onAdLoadFailed(adError: LoadAdError) {
        // The error code and message are wrapped in AdsError so the suspended caller sees a failed
        // load as a thrown exception.
        val errorCode = adError.mvgO1trTo6O0rHrkJ08qedIf.value
        val message = adError.xG9jSaTr9C913rbjOqTitk1o
        continuation.resumeWithException(AdsError(message, errorCode))
    }
}
