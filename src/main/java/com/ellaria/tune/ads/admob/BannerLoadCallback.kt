/*
 * Bridges the AdMob banner load callback to a suspended coroutine, which loadFragmentAds awaits
 * inside runCatching.
 */
package com.ellaria.tune.ads.admob

import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd as BannerHolder
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.ellaria.tune.ads.AdsError
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Same single-resume contract as the other load callbacks. Success resumes with the loaded object
 * typed as Any? for the shared suspend path.
 */
internal class BannerLoadCallback(
    private val continuation: CancellableContinuation<Any?>
) : AdLoadCallback<BannerHolder> {

    override fun onAdLoaded(ad: BannerHolder) {
        // The caller casts this value back to the banner type.
        continuation.resume(ad)
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // Failure becomes an AdsError exception, carrying the numeric code and message text.
        val errorCode = loadAdError.code.value
        val message = loadAdError.message

        // Resuming with an exception makes the suspended call throw at the caller.
        continuation.resumeWithException(AdsError(message, errorCode))
    }

}
