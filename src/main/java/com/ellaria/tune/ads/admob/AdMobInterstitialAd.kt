/*
 * Wraps an already loaded rewarded interstitial ad. Construction attaches the event callback and
 * records the response details, and show presents the ad with a reward listener that ignores
 * rewards.
 */
package com.ellaria.tune.ads.admob

import android.app.Activity
import com.ellaria.tune.ads.BannerUnit
import com.google.android.libraries.ads.mobile.sdk.rewarded.OnUserEarnedRewardListener
import com.google.android.libraries.ads.mobile.sdk.rewardedinterstitial.RewardedInterstitialAd

 class AdMobInterstitialAd(
    adUnit: String, adsType: String,
    private val ad: RewardedInterstitialAd?) : AdMobBaseAd(adUnit, adsType), BannerUnit {
    init {
        // A null ad throws here, so construction needs a non-null ad even though the type allows
        // null.
        ad!!.setAdEventCallback(AdMobFullScreenCallback(this))

        loadResponseInfo(ad.getResponseInfo())
    }

    private val eventBuffer = OnUserEarnedRewardListener { }
    override fun show(activity: Activity) {
        if (ad != null) {
            ad.show(activity, eventBuffer)
        }
    }

    override fun getAd(): Any? {
        return ad
    }
}
