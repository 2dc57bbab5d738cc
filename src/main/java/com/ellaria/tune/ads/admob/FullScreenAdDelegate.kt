/*
 * Relays an interstitial ad's full-screen events to its owner's baseListener, storing error
 * details and paid values on the owner; with no listener set, events are skipped.
 */
package com.ellaria.tune.ads.admob

import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdEventCallback
import com.ellaria.tune.ads.AdKeys

class FullScreenAdDelegate(
    private val owner: InterstitialAd
) : InterstitialAdEventCallback {

    override fun onAdDismissedFullScreenContent() {
        owner.baseListener?.onAdClosed()
    }

    /**
     * A failed show is reported as a close, with the error code name and message stored first so
     * the listener can read them.
     */
    override fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {
        owner.putInfo(fullScreenContentError.code.name, AdKeys.errorCodeKey)
        owner.putInfo(fullScreenContentError.message, AdKeys.errorMessageKey)
        owner.baseListener?.onAdClosed()
    }

    override fun onAdImpression() {
        owner.baseListener?.onAdImpression()
    }

    override fun onAdClicked() {
        owner.baseListener?.onAdClicked()
    }

    /**
     * setAdValue runs first so onAdShown observers read the new value.
     */
    override fun onAdPaid(value: AdValue) {
        owner.setAdValue(value)
        owner.baseListener?.onAdShown()
    }
}
