package com.ellaria.tune.ads.admob

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.ellaria.tune.ads.AdsError
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class RewardAdLoadContinuation(
    private val continuation: CancellableContinuation<Result<RewardedAdContract.Ad>>
) : AdCommon.AdLoadCallback<RewardedAdContract.Ad> {

    /**
     * The caller receives Result.failure with message and numeric code rather than an exception.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        continuation.resume(
            Result.failure(
                AdsError(
                    loadAdError.message,
                    loadAdError.code.value
                )
            )
        )
    }

    /**
     * A second resume on the same continuation would throw, so only one load outcome may arrive.
     */
    override fun onAdLoaded(ad: RewardedAdContract.Ad) {
        continuation.resume(Result.success(ad))
    }
}
