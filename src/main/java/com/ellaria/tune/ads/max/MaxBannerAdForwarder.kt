/*
 * Turns one MaxAdView load into the result of a suspended call. Every listener event goes to the
 * banner's shared listener except load success and failure, which are handled here. On success the
 * view and ad are stored on the banner and its expiry timer becomes the revenue listener; either
 * outcome then resumes the continuation.
 */
package com.ellaria.tune.ads.max

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.ellaria.tune.ads.AdsError
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class MaxBannerAdForwarder(
    private val banner: MaxFragmentAds,
    private val adView: MaxAdView,
    private val continuation: CancellableContinuation<Result<MaxAdView>>
) : MaxAdViewAdListener by banner.listener {

    override fun onAdLoaded(maxAd: MaxAd) {
        banner.adView = this.adView
        banner.maxAd = maxAd
        adView.setRevenueListener(banner.expiryTimer)
        // Only the first outcome resumes, since a second resume would throw. Later auto-refresh
        // loads still update the banner's ad.
        if (continuation.isActive) {
            continuation.resume(Result.success(adView))
        }
    }

    override fun onAdLoadFailed(msg: String, error: MaxError) {
        // auto refresh may report failures after the first result was delivered
        if (continuation.isActive) {
            continuation.resume(
                Result.failure(
                    AdsError(
                        errorMessage = error.message,
                        errorCode = error.code
                    )
                )
            )
        }
    }
}
