package com.ellaria.tune.ads.admob

import app.ads.nativead.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.ellaria.tune.ads.AdKeys
import fullscreen.FullScreenContentCallback

internal class AdMobFullScreenCallback(val owner: AdMobInterstitialAd) : FullScreenContentCallback {
    override fun onAdDismissed() {
        owner.baseListener?.onAdClosed()
    }

    /**
     * The value is stored before onAdShown so the listener can read getValueMicros.
     */
    override fun onAdPaid(value: AdValue) {
        owner.setAdValue(value)
        owner.baseListener?.onAdShown()
    }

    /**
     * A show failure is reported as onAdClosed, with the error type and message saved in the
     * owner's info map first.
     */
    override fun onAdFailedToShow(fullScreenContentError: FullScreenContentError) {

        owner.putInfo(fullScreenContentError.mvgO1trTo6O0rHrkJ08qedIf.name, AdKeys.errorTypeKey.value)
        owner.putInfo(fullScreenContentError.xG9jSaTr9C913rbjOqTitk1o, AdKeys.errorMessageKey.value)
        owner.baseListener?.onAdClosed()
    }

    override fun onAdClicked() {
        owner.baseListener?.onAdClicked()
    }

    override fun onAdImpression() {
        owner.baseListener?.onAdImpression()
    }
}
