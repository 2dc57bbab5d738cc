/*
 * Turns the native ad loader's callbacks into the outcome of a suspended coroutine. A loaded
 * NativeAd resumes it as the result, and a load failure resumes it with an AdsError.
 */
package com.ellaria.tune.ads.admob

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoaderCallback
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.ellaria.tune.ads.AdsError
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class AdLoadContinuation(
    private val continuation: CancellableContinuation<Any?>
) : NativeAdLoaderCallback {

    override fun onNativeAdLoaded(ad: NativeAd) {
        continuation.resume(ad)
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        // The error code's numeric value, not the code object, reaches AdsError along with the SDK
        // message.
        val errorCode = adError.code.value
        val message = adError.message
        continuation.resumeWithException(AdsError(message, errorCode))
    }
}
