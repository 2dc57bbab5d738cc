/*
 * Turns the interstitial load outcome into the result of a suspended coroutine. A loaded
 * InterstitialUnit resumes it directly, and a failure resumes it with an AdsError built from the
 * SDK message and the error code's numeric value, as AdLoadContinuation does for native ads.
 */
package com.ellaria.tune.ads.admob

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.ellaria.tune.ads.AdsError
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd as InterstitialUnit
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class InterstitialLoadCallback(
    private val continuation: CancellableContinuation<Any?>
) : AdLoadCallback<InterstitialUnit> {

    override fun onAdLoaded(interstitialAd: InterstitialUnit) {
        continuation.resume(interstitialAd)
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        val errorCode = loadAdError.code.value
        val message = loadAdError.message
        continuation.resumeWithException(AdsError(message, errorCode))
    }

}
