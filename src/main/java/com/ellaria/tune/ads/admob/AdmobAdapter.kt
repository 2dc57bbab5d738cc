/*
 * Implements the AdAdapter contract for AdMob: init starts the SDK with an app id, and each load
 * call reads adUnitId and type from a config map, builds an SDK request, suspends until the SDK's
 * load callback resumes the coroutine, then wraps the SDK object for the loader. Full-screen types
 * go through loadActivityAds, native through loadViewAds and banner through loadFragmentAds; a
 * missing key or an unmatched type returns a failed Result with "Invalid config" instead of
 * throwing.
 */
package com.ellaria.tune.ads.admob

import android.content.Context
import android.text.TextUtils
import com.ellaria.tune.ads.AdAdapter
import com.ellaria.tune.ads.AdsError
import com.ellaria.tune.ads.NativeAdExtras
import com.google.android.libraries.ads.mobile.sdk.MobileAds
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd
import com.google.android.libraries.ads.mobile.sdk.banner.AdSize
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdRequest
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationConfig
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd as InterstitialUnit
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoader
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdRequest
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd
import com.google.android.libraries.ads.mobile.sdk.rewardedinterstitial.RewardedInterstitialAd
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.suspendCoroutine
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd as BannerHolder

/** AdMob through the GMA Next-Gen SDK: one load call per ad type, each wrapped for the loader. */
class AdmobAdapter : AdAdapter {

    override suspend fun init(context: Context, config: Map<String, Any>): Result<Unit> {
        val appId = config["appId"] as? String
        // TextUtils.isEmpty is true for null and for "", so appId is non-null below and the !!
        // cannot fail.
        if (TextUtils.isEmpty(appId)) return Result.failure(AdsError("appId is empty"))
        // The callback's result is mapped to Unit, so a failure passes through unchanged.
        return suspendCoroutine { c ->
            MobileAds.initialize(context, InitializationConfig.Builder(appId!!).build(), AdmobInitCallback(c))
        }.map { }
    }

    override suspend fun loadActivityAds(context: Context, config: Map<String, Any>): Result<Any> {
        val adUnitId = config["adUnitId"] as? String
        val type = config["type"] as? String
        // Both values must be Strings; a value of any other type reads as null and fails here.
        if (adUnitId == null || type == null) return Result.failure(AdsError("Invalid config"))
        // One request serves every full-screen type, and it is built before the type is matched.
        val request = AdRequest.Builder(adUnitId).build()
        return when (type) {
            "interstitial" -> runCatching {
                val ad = suspendCancellableCoroutine { c -> InterstitialUnit.load(request, InterstitialLoadCallback(c)) }
                    as InterstitialUnit
                // The wrapper receives the SDK ad before the event callback is attached and before
                // the response info is read.
                InterstitialAd(adUnitId, type).also {
                    it.interstitialAd = ad
                    ad.adEventCallback = FullScreenAdDelegate(it)
                    it.loadResponseInfo(ad.responseInfo)
                }
            }
            "appopen" -> suspendCancellableCoroutine { c -> AppOpenAd.load(request, AdLoadContinuation2(c)) }
                .map { ad ->
                    AdMobAppOpenAd(adUnitId, type).also {
                        it.ad = ad
                        ad.adEventCallback = FullScreenAdListener(it)
                        it.loadResponseInfo(ad.responseInfo)
                    }
                }
            "reward" -> suspendCancellableCoroutine { c -> RewardedAd.load(request, RewardAdLoadContinuation(c)) }
                .map { AdmobFullScreenAd(adUnitId, type, it) }
            "reward_interstitial" -> suspendCancellableCoroutine { c ->
                RewardedInterstitialAd.load(request, CachedAdLoadContinuation(c))
            }.map { AdMobInterstitialAd(adUnitId, type, it) }
            else -> Result.failure(AdsError("Invalid config"))
        }
    }

    override suspend fun loadViewAds(context: Context, config: Map<String, Any>): Result<Any> {
        val adUnitId = config["adUnitId"] as? String
        val type = config["type"] as? String
        // Only the native type is accepted here; for example, type "banner" fails even with a
        // valid unit id.
        if (adUnitId == null || type != "native") return Result.failure(AdsError("Invalid config"))
        val request = NativeAdRequest.Builder(adUnitId, listOf(NativeAd.NativeAdType.NATIVE)).build()
        // A missing extras object, or one of another type, gives 0, which is passed on as the
        // layout id.
        val layoutRes = (config["ext_native_custom_res"] as? NativeAdExtras)?.getResourceId() ?: 0
        return runCatching {
            val ad = suspendCancellableCoroutine { c -> NativeAdLoader.load(request, AdLoadContinuation(c)) } as NativeAd
            AdmobNativeAd(context, layoutRes, adUnitId, type, ad)
        }
    }

    override suspend fun loadFragmentAds(context: Context, config: Map<String, Any>): Result<Any> {
        val adUnitId = config["adUnitId"] as? String
        val type = config["type"] as? String
        // Only banner is accepted, and the size is always AdSize.BANNER.
        if (adUnitId == null || type != "banner") return Result.failure(AdsError("Invalid config"))
        val request = BannerAdRequest.Builder(adUnitId, AdSize.BANNER).build()
        return runCatching {
            // BannerLoadCallback resumes with an AdsError on failure, which runCatching turns into
            // a failed Result.
            val ad = suspendCancellableCoroutine { c -> BannerHolder.load(request, BannerLoadCallback(c)) }
                as BannerHolder
            BannerAd(context, adUnitId, type, ad)
        }
    }
}
