/*
 * Wraps one AppLovin MAX fullscreen ad, either app-open or interstitial, and passes its display
 * events to the inherited callback. adListener saves details of the loaded ad through
 * populateInfo. When display fails, it records the network error code and message before reporting
 * a close. Both ad fields are public and set from outside, and show does nothing until one is
 * assigned. When both are set, show and getAd prefer the app-open ad.
 */
package com.ellaria.tune.ads.max

import android.app.Activity
import android.text.TextUtils
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd
import com.applovin.mediation.ads.MaxInterstitialAd
import com.ellaria.tune.ads.AdKeys
import com.ellaria.tune.ads.AreaNameLiveData
import com.ellaria.tune.ads.BannerUnit
import com.ellaria.tune.ads.PageViewModel
import java.util.Locale

/**
 * desc   : Max全屏广告
 */
class MaxFullscreenAd(adUnitId: String, requestId: String) : AbstractMaxAd(adUnitId, requestId), BannerUnit {

    var interstitialAd: MaxInterstitialAd? = null
    var appOpenAd: MaxAppOpenAd? = null

    val adListener: MaxAdListener = object : MaxAdListener {
        override fun onAdLoaded(maxAd: MaxAd) {
            populateInfo(maxAd)
        }

        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        }

        override fun onAdDisplayed(ad: MaxAd) {
            callback?.onAdShown()
        }

        override fun onAdHidden(ad: MaxAd) {
            callback?.onAdClosed()
        }

        override fun onAdClicked(ad: MaxAd) {
            callback?.onAdClicked()
        }

        // A display failure is reported as onAdClosed, so callers handle it like a normal
        // dismissal once the error details are stored.
        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            putInfo(error.mediatedNetworkErrorCode, AdKeys.errorCodeKey)
            putInfo(error.mediatedNetworkErrorMessage, AdKeys.errorMessageKey)
            callback?.onAdClosed()
        }
    }

    /**
     * The app-open ad wins when both are set, matching the choice made in show.
     */
    override fun getAd(): Any? {
        if (appOpenAd != null) return appOpenAd
        if (interstitialAd != null) return interstitialAd
        return null
    }

    override fun show(activity: Activity) {
        if (appOpenAd != null) {
            // A missing or non-string ads type falls back to an empty string, which lowercase
            // leaves unchanged.
            val adType = (getInfo(AdKeys.adsType) as? String) ?: ""
            // The Context swap runs only when the lowercased stored type equals the current value
            // of AreaNameLiveData.adTypeValue. Otherwise the ad is shown without it.
            if (appOpenAd != null && TextUtils.equals(AreaNameLiveData.adTypeValue.value, adType.lowercase(Locale.ROOT))) {
                // 通过反射链把开屏广告内部持有的 Context 替换为当前 Activity
                PageViewModel(null, null, appOpenAd)
                    .step("a")
                    .step("c")
                    .step("a")
                    .step("f")
                    .step("o")
                    .step("g")
                    .step("mbSplashHandler")
                    .step("splashProvider")
                    .step("m")
                    .step("mContext")
                    .setter(activity)
            }
            // The app-open showAd receives no Activity argument, whereas the interstitial branch
            // passes activity directly.
            appOpenAd?.showAd()
        } else interstitialAd?.showAd(activity)
    }
}
