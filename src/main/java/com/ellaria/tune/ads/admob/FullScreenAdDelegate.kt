package com.ellaria.tune.ads.admob

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.ellaria.tune.ads.AdKeys

class FullScreenAdDelegate(
    private val owner: InterstitialAd
) : InterstitialAdContract.EventCallback {

    override fun onAdDismissedFullScreenContent() {
        owner.listener?.onAdClosed()
    }

    /**
     * Error info is written before onAdClosed so the listener sees code and message when it
     * handles the close.
     */
    override fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {
        owner.putInfo(fullScreenContentError.code.name, AdKeys.errorCodeKey.value)
        owner.putInfo(fullScreenContentError.message, AdKeys.errorMessageKey.value)
        owner.listener?.onAdClosed()
    }

    override fun onAdImpression() {
        owner.listener?.onAdImpression()
    }

    override fun onAdClicked() {
        owner.listener?.onAdClicked()
    }

    /**
     * setAdValue runs first so onAdPaid observers read the new value.
     */
    override fun onPaidEvent(value: AdCommon.AdValue) {
        owner.setAdValue(value)
        owner.listener?.onAdPaid()
    }
}
