/*
 * Wraps a loaded rewarded ad for showing through the BannerUnit interface, routing its full-screen
 * events to an AdMobFullScreenListener bound to this wrapper.
 */
package com.ellaria.tune.ads.admob

import android.app.Activity
import com.ellaria.tune.ads.BannerUnit
import com.google.android.libraries.ads.mobile.sdk.rewarded.OnUserEarnedRewardListener
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd

class AdmobFullScreenAd(
    adUnit: String,
    adsType: String,
    private val ad: RewardedAd
) : AdMobBaseAd(adUnit, adsType),
    BannerUnit {
    private val showRequest = OnUserEarnedRewardListener { }

    /**
     * Registers the event callback at construction, before show can be called.
     */
    init {
        ad.setAdEventCallback(AdMobFullScreenListener(this))
        loadResponseInfo(ad.responseInfo)
    }

    override fun show(activity: Activity) = ad.show(activity, showRequest)

    override fun getAd(): Any = ad
}
