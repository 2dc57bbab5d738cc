package com.ellaria.tune.ads.admob

import adcore.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.ellaria.tune.ads.AdsError
import interstitial.InterstitialUnit
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Resumes the waiting coroutine once. A second callback after a resume would throw
 * IllegalStateException.
 */
internal class InterstitialLoadCallback(
    private val continuation: CancellableContinuation<Any?>
) : AdLoadCallback<InterstitialUnit> {

    override fun onAdLoaded(interstitialAd: InterstitialUnit) {
        continuation.resume(interstitialAd)
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // The numeric code and message are carried in AdsError, so callers can branch on the code
        // after catching.
        val errorCode = loadAdError.mvgO1trTo6O0rHrkJ08qedIf.value
        val message = loadAdError.xG9jSaTr9C913rbjOqTitk1o
        continuation.resumeWithException(AdsError(message, errorCode))
    }

}
