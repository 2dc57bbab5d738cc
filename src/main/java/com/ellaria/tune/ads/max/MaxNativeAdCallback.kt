/*
 * Bridges a MAX native ad load to a suspended coroutine. A load result resumes the continuation
 * once, with either a success or a failure. Expiry and click events are relayed to
 * holder.nativeAdListener, and the loaded view is kept on holder.
 */
package com.ellaria.tune.ads.max

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.ellaria.tune.ads.AdsError
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * AppLovin原生广告回调扩展，将加载结果以 Result 的形式恢复协程
 */
class MaxNativeAdCallback(
    val holder: MaxNativeAdHolder,
    val continuation: CancellableContinuation<Result<MaxNativeAdView>>,
) :
    MaxNativeAdListener() {

    override fun onNativeAdExpired(ad: MaxAd) {
        super.onNativeAdExpired(ad)
        holder.nativeAdListener.onNativeAdExpired(ad)
    }

    override fun onNativeAdClicked(ad: MaxAd) {
        super.onNativeAdClicked(ad)
        holder.nativeAdListener.onNativeAdClicked(ad)
    }

    override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
        super.onNativeAdLoaded(nativeAdView, ad)
        // The view is stored before the null check, so a null load clears any view the holder kept
        // earlier.
        holder.nativeAdView = nativeAdView
        if (nativeAdView != null) {
            // A continuation may resume only once, so this assumes the SDK reports either a load
            // or a load failure for each request, not both.
            continuation.resume(Result.success(nativeAdView))
        } else continuation.resume(Result.failure(AdsError("nativeAdView is null", 0)))
    }

    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
        super.onNativeAdLoadFailed(adUnitId, error)
        // The MAX error code and message are carried into AdsError for the caller.
        continuation.resume(Result.failure(AdsError(error.message, error.code)))
    }

}
