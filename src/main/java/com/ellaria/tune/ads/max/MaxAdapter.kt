/*
 * Adapts the AppLovin MAX SDK to the app's AdAdapter contract. init starts the SDK with the appId
 * from the config map, and the three load methods choose an ad format from the config "type" and
 * return a holder object. Interstitial, app-open and rewarded ads are loaded by suspending until a
 * listener object resumes the coroutine; the loaded ad is then stored in its holder, and the
 * holder's expiryTimer becomes its revenue listener. Native and banner loading are delegated to
 * holder methods.
 */
package com.ellaria.tune.ads.max

import android.content.Context
import android.text.TextUtils
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxAppOpenAd
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.ellaria.tune.ads.AdAdapter
import com.ellaria.tune.ads.AdsError
import com.ellaria.tune.ads.NativeAdExtras
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.suspendCoroutine

class MaxAdapter : AdAdapter {

    override suspend fun init(context: Context, config: Map<String, Any>): Result<Unit> {
        // A missing appId becomes the empty string, which the next check rejects, so init fails
        // before the SDK is touched.
        val appId = config.getOrDefault("appId", "") as String
        if (TextUtils.isEmpty(appId)) return Result.failure(AdsError("appId is empty"))
        // 初始化 AppLovin SDK
        return suspendCoroutine { c ->
            val initConfig = AppLovinSdkInitializationConfiguration.builder(appId, context)
                .setMediationProvider("max")
                .build()
            // suspendCoroutine is not cancellable, so the caller stays suspended until
            // SdkInitCallback resumes c, and c may be resumed only once.
            AppLovinSdk.getInstance(context).initialize(initConfig, SdkInitCallback(c))
        }
    }

    /**
     * Suspends until MaxAppOpenLoadListener resumes c. loadActivityAds unwraps that value with
     * getOrElse. The listener receives the ad itself and adClickListener as well as the
     * continuation.
     */
    suspend fun requestAppOpenAd(
        context: Context,
        adUnitId: String,
        adClickListener: MaxAdListener?,
    ) = suspendCancellableCoroutine { c ->
        MaxAppOpenAd(adUnitId, context).apply {
            setListener(MaxAppOpenLoadListener(adClickListener, c, this))
            loadAd()
        }
    }

    suspend fun requestReward(
        context: Context,
        adUnitId: String,
        listener: MaxRewardedAdListener?,
    ) = suspendCancellableCoroutine { c ->
        MaxRewardedAd.getInstance(adUnitId, context).apply {
            // MaxRewardedAd.getInstance is keyed by adUnitId, unlike the constructors used for the
            // other two formats, so this setListener call replaces any listener already set on
            // that instance.
            setListener(AreaInsertionAdapter(c, this, listener))
            loadAd()
        }
    }

    suspend fun requestInterstitial(
        context: Context,
        adUnitId: String,
        adClickListener: MaxAdListener?,
    ) = suspendCancellableCoroutine { c ->
        MaxInterstitialAd(adUnitId, context).apply {
            setListener(MaxInterstitialLoadCallback(c, this, adClickListener))
            loadAd()
        }
    }

    /**
     * The type string selects the format. For example, {"adUnitId": "x", "type": "reward"} builds
     * a MaxRewardedAdHolder, while an unknown type such as "banner" reaches the final failure.
     */
    override suspend fun loadActivityAds(context: Context, config: Map<String, Any>): Result<Any> {
        val adUnitId = config["adUnitId"] as? String
        val type = config["type"] as? String
        if (adUnitId == null || type == null) return Result.failure(AdsError("Invalid config"))
        when (type) {
            "interstitial" -> { // 插屏广告
                val holder = MaxFullscreenAd(adUnitId, type)
                // getOrElse returns from loadActivityAds with the load error, so the holder is
                // dropped and no revenue listener is attached.
                val ad = requestInterstitial(context, adUnitId, holder.adListener)
                    .getOrElse { return Result.failure(it) }
                holder.interstitialAd = ad
                // The holder's expiryTimer receives the ad's revenue callbacks. It is attached
                // only after the load has succeeded.
                ad.setRevenueListener(holder.expiryTimer)
                return Result.success(holder)
            }
            "appopen" -> { // 开屏广告
                val holder = MaxFullscreenAd(adUnitId, type)
                val ad = requestAppOpenAd(context, adUnitId, holder.adListener)
                    .getOrElse { return Result.failure(it) }
                holder.appOpenAd = ad
                ad.setRevenueListener(holder.expiryTimer)
                return Result.success(holder)
            }
            "reward" -> { // 激励广告
                val holder = MaxRewardedAdHolder(adUnitId, type)
                val ad = requestReward(context, adUnitId, holder.listener)
                    .getOrElse { return Result.failure(it) }
                holder.rewardedAd = ad
                ad.setRevenueListener(holder.expiryTimer)
                return Result.success(holder)
            }
        }
        return Result.failure(AdsError("Invalid config"))
    }

    override suspend fun loadViewAds(context: Context, config: Map<String, Any>): Result<Any> {
        val adUnitId = config["adUnitId"] as? String
        val type = config["type"] as? String
        // Only "native" is accepted here. Other types belong to loadActivityAds or loadFragmentAds
        // and fail with "Invalid config".
        if (adUnitId == null || type == null || type != "native")
            return Result.failure(AdsError("Invalid config"))
        // 原生广告
        val isEnableCustomNative = config["enableCustomNative"] as? Boolean ?: false
        // A missing or non-NativeAdExtras value leads to resource id 0 being passed to
        // loadNativeAd.
        val nativeAdExt = config["ext_native_custom_res"] as? NativeAdExtras
        val holder = MaxNativeAdHolder(context, adUnitId, type)
        holder.loadNativeAd(
            context,
            adUnitId,
            isEnableCustomNative,
            nativeAdExt?.getResourceId() ?: 0
        ).getOrElse { return Result.failure(it) }
        return Result.success(holder)
    }

    override suspend fun loadFragmentAds(context: Context, config: Map<String, Any>): Result<Any> {
        val adUnitId = config["adUnitId"] as? String
        val type = config["type"] as? String
        if (adUnitId == null || type == null || type != "banner")
            return Result.failure(AdsError("Invalid config"))
        // Auto refresh stays off unless the config holds a Boolean true, and a non-Boolean value
        // also counts as false.
        val isEnableAutoRefresh = config["enableAutoRefresh"] as? Boolean ?: false
        val holder = MaxFragmentAds(context, adUnitId, type)
        // The success value of requestBanner is discarded. Only a failure changes the outcome, and
        // the holder itself is returned.
        holder.requestBanner(context, adUnitId, isEnableAutoRefresh)
            .getOrElse { return Result.failure(it) }
        return Result.success(holder)
    }

}
