package com.ellaria.tune.ads.admob

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.ellaria.tune.ads.AdsError
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class AdLoadContinuation2(
    private val continuation: CancellableContinuation<Result<AppOpenAdContract.Ad>>
) : AdCommon.AdLoadCallback<AppOpenAdContract.Ad> {

    /**
     * A load failure resumes with Result.failure instead of throwing, so the awaiting coroutine
     * must check the result.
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

    /**
     * Each callback resumes the continuation; a second resume of the same continuation would
     * throw.
     */
    override fun onAdLoaded(ad: AppOpenAdContract.Ad) {
        continuation.resume(Result.success(ad))
    }
}
