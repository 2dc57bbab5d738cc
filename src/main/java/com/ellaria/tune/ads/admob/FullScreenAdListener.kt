package com.ellaria.tune.ads.admob

import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAdEventCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.ellaria.tune.ads.AdKeys

/**
 * Forwards the full-screen content events of an ad to the listener of its [AdMobAppOpenAd] wrapper.
 */
class FullScreenAdListener(private val wrapper: AdMobAppOpenAd) : AppOpenAdEventCallback {

    override fun onAdDismissedFullScreenContent() {
        wrapper.baseListener?.onAdClosed()
    }

    /**
     * A failed show is reported as onAdClosed, so the listener cannot tell it from a dismissal
     * except by the error code and message stored just before.
     */
    override fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {
        wrapper.putInfo(fullScreenContentError.code.name, AdKeys.errorCodeKey)
        wrapper.putInfo(fullScreenContentError.message, AdKeys.errorMessageKey)
        wrapper.baseListener?.onAdClosed()
    }

    override fun onAdImpression() {
        wrapper.baseListener?.onAdImpression()
    }

    override fun onAdClicked() {
        wrapper.baseListener?.onAdClicked()
    }

    /**
     * The value is stored before onAdShown fires, so the listener can read it from the wrapper
     * inside that callback.
     */
    override fun onAdPaid(value: AdValue) {
        wrapper.setAdValue(value)
        wrapper.baseListener?.onAdShown()
    }
}
