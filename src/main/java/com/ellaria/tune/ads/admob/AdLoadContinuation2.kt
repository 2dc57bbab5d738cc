/*
 * Bridges the app open ad load callback to a waiting coroutine, resuming it with a Result holding
 * the loaded ad or an AdsError.
 */
package com.ellaria.tune.ads.admob

import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.ellaria.tune.ads.AdsError
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class AdLoadContinuation2(
    private val continuation: CancellableContinuation<Result<AppOpenAd>>
) : AdLoadCallback<AppOpenAd> {

    /**
     * Resumes normally with Result.failure rather than throwing, carrying the SDK message and
     * numeric error code value.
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

    override fun onAdLoaded(ad: AppOpenAd) {
        continuation.resume(Result.success(ad))
    }
}
