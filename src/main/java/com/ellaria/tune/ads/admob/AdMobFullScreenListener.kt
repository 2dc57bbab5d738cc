/*
 * Forwards rewarded full-screen events from the SDK to the owning AdmobFullScreenAd, whose
 * listener and info store this class writes into. Clicks, dismissals and impressions pass straight
 * to owner.baseListener, and a paid event stores the revenue value before reporting onAdShown.
 */
package com.ellaria.tune.ads.admob

import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.ellaria.tune.ads.AdKeys
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAdEventCallback

internal class AdMobFullScreenListener(
    private val owner: AdmobFullScreenAd
) : RewardedAdEventCallback {

    // The `onAdClicked` callback is called when a click is detected on the ad.
    override fun onAdClicked() {
        owner.baseListener?.onAdClicked()
    }

    override fun onAdDismissedFullScreenContent() {
        owner.baseListener?.onAdClosed()
    }

    override fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {
        val key = AdKeys.errorCodeKey
        // The error details are stored under AdKeys first, so they are already in place when the
        // close is reported below.
        owner.putInfo(fullScreenContentError.code.name, key)

        val key2 = AdKeys.errorMessageKey
        owner.putInfo(fullScreenContentError.message, key2)

        // A failed show ends the same way a dismissal does, with onAdClosed.
        owner.baseListener?.onAdClosed()
    }

    override fun onAdImpression() {
        owner.baseListener?.onAdImpression()
    }

    override fun onAdPaid(value: AdValue) {
        owner.setAdValue(value)
        owner.baseListener?.onAdShown()
    }
}
