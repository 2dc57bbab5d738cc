/*
 * Adapts MAX rewarded-ad callbacks: the load result resumes a suspended request once as a Result,
 * and display, click, hide and reward events pass on to an optional listener.
 */
package com.ellaria.tune.ads.max

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.ellaria.tune.ads.AdsError
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Load listener of a rewarded ad: the load outcome resumes the request, every later event goes to
 * the holder's listener.
 */
internal class AreaInsertionAdapter(
    private val continuation: CancellableContinuation<Result<MaxRewardedAd>>,
    private val rewardedAd: MaxRewardedAd,
    private val listener: MaxRewardedAdListener?,
) : MaxRewardedAdListener {

    override fun onAdLoaded(maxAd: MaxAd) {
        // isActive is false once the continuation is resumed or cancelled, so a second load event,
        // or a late one after cancellation, is ignored instead of resuming twice.
        if (continuation.isActive) continuation.resume(Result.success(rewardedAd))
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        // Failure resumes normally with a failed Result holding the MAX message and code, so the
        // caller gets no exception.
        if (continuation.isActive) continuation.resume(Result.failure(AdsError(error.message, error.code)))
    }

    override fun onAdDisplayed(maxAd: MaxAd) {
        // With no listener these events are dropped.
        listener?.onAdDisplayed(maxAd)
    }

    override fun onAdHidden(maxAd: MaxAd) {
        listener?.onAdHidden(maxAd)
    }

    override fun onAdClicked(maxAd: MaxAd) {
        listener?.onAdClicked(maxAd)
    }

    override fun onAdDisplayFailed(maxAd: MaxAd, error: MaxError) {
        listener?.onAdDisplayFailed(maxAd, error)
    }

    override fun onUserRewarded(maxAd: MaxAd, reward: MaxReward) {
        listener?.onUserRewarded(maxAd, reward)
    }
}
