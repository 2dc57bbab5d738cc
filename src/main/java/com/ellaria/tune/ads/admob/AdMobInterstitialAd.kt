package com.ellaria.tune.ads.admob

import android.app.Activity
import app.primitive.bridge.KeyPrimitiveAdapter
import com.ellaria.tune.ads.BannerUnit
import fullscreen.FullScreenAd

 class AdMobInterstitialAd(
    adUnit: String, adsType: String,
    private val ad: FullScreenAd?) : AdMobBaseAd(adUnit, adsType), BannerUnit {
    /**
     * Throws on a null ad, so the nullable parameter is in practice required.
     */
    init {
        ad!!.setAdEventCallback(AdMobFullScreenCallback(this))

        loadResponseInfo(ad.getResponseInfo())
    }

    /**
     * Declared after init, so it is still unset while the init block runs.
     */
    private val eventBuffer = KeyPrimitiveAdapter(10);
    override fun show(activity: Activity) {
        if (ad != null) {
            ad.show(activity, eventBuffer)
        }
    }

    override fun getAd(): Any? {
        return ad
    }
}
