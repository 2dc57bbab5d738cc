package com.ellaria.tune.ads.admob

import android.app.Activity
import com.ellaria.tune.ads.BannerUnit

class AdmobFullScreenAd(
    adUnit: String,
    adsType: String,
    private val ad: RewardedAdContract.Ad
) : AdMobBaseAd(adUnit, adsType),
    BannerUnit {
    /**
     * The reward callback is empty, so earning a reward triggers nothing here.
     */
    private val showRequest = RewardListener { }

    /**
     * The event callback is attached before any show, so no full-screen event is missed.
     */
    init {
        ad.setAdEventCallback(RewardedAdEventListener(this))
        loadResponseInfo(ad.responseInfo)
    }

    override fun show(activity: Activity) = ad.show(activity, showRequest)

    override fun getAd(): Any = ad
}
