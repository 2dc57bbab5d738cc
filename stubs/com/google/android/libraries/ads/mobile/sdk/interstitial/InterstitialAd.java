// Stand-in for the GMA Next-Gen SDK (not served): a load always answers "no fill".
package com.google.android.libraries.ads.mobile.sdk.interstitial;

import android.app.Activity;

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo;

public final class InterstitialAd {
    private InterstitialAdEventCallback adEventCallback;

    private InterstitialAd() {}

    public static void load(AdRequest adRequest, AdLoadCallback<InterstitialAd> callback) {
        // Every load fails inside this call with no fill, unlike the real SDK, which loads
        // asynchronously and may deliver an ad.
        callback.onAdFailedToLoad(LoadAdError.noFill());
    }

    public InterstitialAdEventCallback getAdEventCallback() {
        return adEventCallback;
    }

    public void setAdEventCallback(InterstitialAdEventCallback adEventCallback) {
        this.adEventCallback = adEventCallback;
    }

    public ResponseInfo getResponseInfo() {
        return null;
    }

    public void show(Activity activity) {
    }
}
