package com.ellaria.tune.ads.admob

import app.ads.nativead.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.ellaria.tune.ads.AdKeys
import app.ads.nativead.FullScreenContentCallback

/**
 * Forwards full-screen events to the owner's listener, which may be null, in which case events are
 * dropped except recorded info.
 */
internal class AdMobFullScreenListener(
    private val owner: AdmobFullScreenAd
) : FullScreenContentCallback {

    // The `onAdClicked` callback is called when a click is detected on the ad.
    override fun onAdClicked() {
        owner.adListener?.onAdClicked()
    }

    override fun onAdDismissedFullScreenContent() {
        owner.adListener?.onAdClosed()
    }

    override fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {
        // The error code is stored by enum name and the message by text, before the close
        // callback, so listeners reading info at close time see them.
        val key = AdKeys.errorCodeKey.value
        owner.putInfo(fullScreenContentError.mvgO1trTo6O0rHrkJ08qedIf.name, key)

        val key2 = AdKeys.errorMessageKey.value
        owner.putInfo(fullScreenContentError.xG9jSaTr9C913rbjOqTitk1o, key2)

        // A failed show is reported as a close so callers waiting on close always finish.
        owner.adListener?.onAdClosed()
    }

    override fun onAdImpression() {
        owner.adListener?.onAdDismissedFullScreen()
    }

    override fun onPaidEvent(value: AdValue) {
        owner.setAdValue(value)
        owner.adListener?.onAdShown()
    }
}
