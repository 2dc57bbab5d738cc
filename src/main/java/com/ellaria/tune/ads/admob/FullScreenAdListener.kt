package com.ellaria.tune.ads.admob

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.ellaria.tune.ads.AdKeys

/**
 * Forwards the full-screen content events of an ad to the listener of its [AdMobAppOpenAd] wrapper.
 */
class FullScreenAdListener(private val wrapper: AdMobAppOpenAd) : AppOpenAdContract.EventCallback {

    override fun onAdDismissedFullScreenContent() {
        wrapper.listener?.onAdClosed()
    }

    /**
     * A failed show is reported as onAdClosed, so the listener cannot tell it from a dismissal
     * except by the error code and message stored just before.
     */
    override fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {
        wrapper.putInfo(fullScreenContentError.code.name, AdKeys.errorCodeKey.value)
        wrapper.putInfo(fullScreenContentError.message, AdKeys.errorMessageKey.value)
        wrapper.listener?.onAdClosed()
    }

    override fun onAdImpression() {
        wrapper.listener?.onAdImpression()
    }

    override fun onAdClicked() {
        wrapper.listener?.onAdClicked()
    }

    /**
     * The value is stored before onAdPaid fires, so the listener can read it from the wrapper
     * inside that callback.
     */
    override fun onPaidEvent(value: AdCommon.AdValue) {
        wrapper.setAdValue(value)
        wrapper.listener?.onAdPaid()
    }
}
