/*
 * Bridges the rewarded interstitial ad load callback to a waiting coroutine; both outcomes resume
 * it with a Result, so callers check success instead of catching exceptions.
 */
package com.ellaria.tune.ads.admob

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.rewardedinterstitial.RewardedInterstitialAd
import com.ellaria.tune.ads.AdsError
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class CachedAdLoadContinuation(
    private val continuation: CancellableContinuation<Result<RewardedInterstitialAd>>
) : AdLoadCallback<RewardedInterstitialAd> {

    /**
     * The LoadAdError becomes an AdsError built from the SDK message and the numeric value of its
     * error code.
     */
    override fun onAdFailedToLoad(adError: LoadAdError) {
        continuation.resume(
            Result.failure(
                AdsError(
                    adError.message,
                    adError.code.value
                )
            )
        )
    }

    override fun onAdLoaded(ad: RewardedInterstitialAd) {
        continuation.resume(Result.success(ad))
    }
}
