/*
 * Bridges MAX interstitial listener events to a suspended coroutine. A successful load resumes the
 * continuation with the interstitial held here, and a failed load resumes it with an AdsError.
 * Display, hide, click and display-failure events are forwarded to the optional listener and are
 * dropped when it is null.
 */
package com.ellaria.tune.ads.max

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.ellaria.tune.ads.AdsError
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

// The load outcome is delivered as a Result value instead of resuming with an exception.
class MaxInterstitialLoadCallback(
    private val continuation: CancellableContinuation<Result<MaxInterstitialAd>>,
    private val interstitialAd: MaxInterstitialAd,
    private val listener: MaxAdListener?
) : MaxAdListener {

    /**
     * Resumes with the MaxInterstitialAd passed to the constructor, not with the MaxAd argument.
     */
    override fun onAdLoaded(maxAds: MaxAd) {
        continuation.resume(Result.success(interstitialAd))
    }

    override fun onAdDisplayed(maxAd: MaxAd) {
        this.listener?.onAdDisplayed(maxAd)
    }

    override fun onAdHidden(maxAd: MaxAd) {
        this.listener?.onAdHidden(maxAd)
    }

    override fun onAdClicked(maxAd: MaxAd) {
        this.listener?.onAdClicked(maxAd)
    }

    /**
     * The msg parameter is ignored; the AdsError is built only from the MaxError's message and
     * code.
     */
    override fun onAdLoadFailed(msg: String, error: MaxError) {
        continuation.resume(Result.failure(AdsError(error.message, error.code)))
    }

    override fun onAdDisplayFailed(maxAd: MaxAd, error: MaxError) {
        this.listener?.onAdDisplayFailed(maxAd, error)
    }
}
