/*
 * Wraps an app-open ad that callers assign directly to the public ad field; show presents it on
 * the given activity and does nothing while the field is null.
 */
package com.ellaria.tune.ads.admob

import android.app.Activity
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd
import com.ellaria.tune.ads.BannerUnit

class AdMobAppOpenAd(adUnit: String, adsType: String) :
    AdMobBaseAd(adUnit, adsType), BannerUnit {
    @JvmField
    var ad: AppOpenAd? = null
    override fun show(activity: Activity) {
        if (ad != null) {
            ad!!.show(activity)
        }
    }

    override fun getAd(): Any? {
        return ad
    }
}
