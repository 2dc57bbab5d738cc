/*
 * Bridges the rewarded ad load callback to a waiting coroutine, resuming it with Result.success
 * holding the ad or Result.failure holding an AdsError.
 */
package com.ellaria.tune.ads.admob

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd
import com.ellaria.tune.ads.AdsError
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class RewardAdLoadContinuation(
    private val continuation: CancellableContinuation<Result<RewardedAd>>
) : AdLoadCallback<RewardedAd> {

    /**
     * The error arrives as a value, not a thrown exception; its message and numeric code value
     * build the AdsError.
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

    override fun onAdLoaded(ad: RewardedAd) {
        continuation.resume(Result.success(ad))
    }
}
