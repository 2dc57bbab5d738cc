/*
 * Turns one MaxAppOpenAd load into a coroutine result: a successful load resumes the continuation
 * with the ad, and a failed load resumes it with an AdsError. Display, click and hide events go to
 * the optional outer listener.
 */
package com.ellaria.tune.ads.max

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd
import com.ellaria.tune.ads.AdsError
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class MaxAppOpenLoadListener(
    private val listener: MaxAdListener?,
    private val continuation: CancellableContinuation<Result<MaxAppOpenAd>>,
    private val ad: MaxAppOpenAd
) : MaxAdListener {
    override fun onAdLoaded(maxAds: MaxAd) {
        listener?.onAdLoaded(maxAds)
        // Forwards to the outer listener first, then resumes with the ad instance given at
        // construction.
        continuation.resume(Result.success(this.ad))
    }

    override fun onAdDisplayed(maxAd: MaxAd) {
        listener?.onAdDisplayed(maxAd)
    }

    override fun onAdClicked(maxAd: MaxAd) {
        listener?.onAdClicked(maxAd)
    }

    override fun onAdHidden(maxAd: MaxAd) {
        listener?.onAdHidden(maxAd)
    }

    /**
     * The outer listener is not told of load failures, and msg is unused; only MAX's message and
     * code reach the caller.
     */
    override fun onAdLoadFailed(msg: String, error: MaxError) {
        continuation.resume(
            Result.failure(
                AdsError(
                    error.message,
                    error.code
                )
            )
        )
    }

    override fun onAdDisplayFailed(maxAd: MaxAd, error: MaxError) {
        listener?.onAdDisplayFailed(maxAd, error)
    }
}
