// Stand-in for the GMA Next-Gen SDK (not served): a load always answers "no fill".
package com.google.android.libraries.ads.mobile.sdk.banner;

import android.app.Activity;
import android.view.View;

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo;

public final class BannerAd {
    private BannerAdEventCallback adEventCallback;

    private BannerAd() {}

    public static void load(BannerAdRequest request, AdLoadCallback<BannerAd> callback) {
        // Every request fails inside this call with no fill, unlike the real SDK, which loads
        // asynchronously and can deliver a banner.
        callback.onAdFailedToLoad(LoadAdError.noFill());
    }

    public BannerAdEventCallback getAdEventCallback() {
        return adEventCallback;
    }

    public void setAdEventCallback(BannerAdEventCallback adEventCallback) {
        this.adEventCallback = adEventCallback;
    }

    public ResponseInfo getResponseInfo() {
        return null;
    }

    public boolean isCollapsible() {
        return false;
    }

    public View getView(Activity activity) {
        return new View(activity);
    }

    public void destroy() {
    }
}
