/*
 * Wraps a MAX rewarded ad so it can be shown and its display, hide and click events reach
 * callback. This class never sets rewardedAd or attaches listener, so show does nothing until
 * rewardedAd is assigned.
 */
package com.ellaria.tune.ads.max

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.ellaria.tune.ads.BannerUnit

internal class MaxRewardedAdHolder(
    adUnitId: String?,
    adsType: String
) : AbstractMaxAd(adUnitId, adsType), BannerUnit {

    var rewardedAd: MaxRewardedAd? = null

    /**
     * Load, load failure and reward are ignored here. A display failure is reported as a close,
     * the same as a hide.
     */
    val listener = object : MaxRewardedAdListener {
        override fun onAdLoaded(ad: MaxAd) {

        }

        override fun onAdDisplayed(ad: MaxAd) {
            callback?.onAdImpression()
        }

        override fun onAdHidden(ad: MaxAd) {
            callback?.onAdClosed()
        }

        override fun onAdClicked(ad: MaxAd) {
            callback?.onAdClicked()
        }

        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {

        }

        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            callback?.onAdClosed()
        }

        override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {

        }
    }

    override fun show(activity: Activity) {
        rewardedAd?.showAd(activity)
    }

    /**
     * Returns the rewarded ad itself, or null before it is assigned.
     */
    override fun getAd(): Any? {
        return rewardedAd
    }
}
