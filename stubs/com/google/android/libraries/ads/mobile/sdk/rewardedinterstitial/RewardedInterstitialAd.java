// Stand-in for the GMA Next-Gen SDK (not served): a load always answers "no fill".
package com.google.android.libraries.ads.mobile.sdk.rewardedinterstitial;

import android.app.Activity;

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo;
import com.google.android.libraries.ads.mobile.sdk.rewarded.OnUserEarnedRewardListener;

public final class RewardedInterstitialAd {
    private RewardedInterstitialAdEventCallback adEventCallback;

    private RewardedInterstitialAd() {}

    public static void load(AdRequest adRequest, AdLoadCallback<RewardedInterstitialAd> callback) {
        // Every load fails inside this call with no fill, unlike the real SDK, which loads
        // asynchronously and may deliver a rewarded interstitial.
        callback.onAdFailedToLoad(LoadAdError.noFill());
    }

    public RewardedInterstitialAdEventCallback getAdEventCallback() {
        return adEventCallback;
    }

    public void setAdEventCallback(RewardedInterstitialAdEventCallback adEventCallback) {
        this.adEventCallback = adEventCallback;
    }

    public ResponseInfo getResponseInfo() {
        return null;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
    }
}
