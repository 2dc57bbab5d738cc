/*
 * Holds an SDK interstitial that is assigned after construction and shows it on request. Until
 * interstitialAd is set, show does nothing and getAd returns null.
 */
package com.ellaria.tune.ads.admob

import android.app.Activity
import com.ellaria.tune.ads.BannerUnit
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd as InterstitialUnit

class InterstitialAd(
    adUnit: String,
    adsType: String
) : AdMobBaseAd(adUnit, adsType), BannerUnit {

    var interstitialAd: InterstitialUnit? = null

    override fun show(activity: Activity) {
        interstitialAd?.let {
            it.show(activity)
        }
    }

    override fun getAd(): Any? {
        return interstitialAd
    }
}
