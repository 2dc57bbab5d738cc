/*
 * Forwards full-screen events from a rewarded interstitial ad to the owning ad's listener, first
 * recording the paid value or the failure details in the owner's info map. A failed show is
 * reported to the listener as a close, and a paid event also fires onAdShown.
 */
package com.ellaria.tune.ads.admob

import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.ellaria.tune.ads.AdKeys
import com.google.android.libraries.ads.mobile.sdk.rewardedinterstitial.RewardedInterstitialAdEventCallback

internal class AdMobFullScreenCallback(val owner: AdMobInterstitialAd) : RewardedInterstitialAdEventCallback {
    override fun onAdDismissedFullScreenContent() {
        owner.baseListener?.onAdClosed()
    }

    override fun onAdPaid(value: AdValue) {
        owner.setAdValue(value)
        owner.baseListener?.onAdShown()
    }

    override fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {

        // The code and message are stored before onAdClosed so the listener can read them through
        // getInfo.
        owner.putInfo(fullScreenContentError.code.name, AdKeys.errorCodeKey)
        owner.putInfo(fullScreenContentError.message, AdKeys.errorMessageKey)
        owner.baseListener?.onAdClosed()
    }

    override fun onAdClicked() {
        owner.baseListener?.onAdClicked()
    }

    override fun onAdImpression() {
        owner.baseListener?.onAdImpression()
    }
}
