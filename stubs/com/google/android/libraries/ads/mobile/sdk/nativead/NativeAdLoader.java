// Stand-in for the GMA Next-Gen SDK (not served): a load always answers "no fill".
package com.google.android.libraries.ads.mobile.sdk.nativead;

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

public final class NativeAdLoader {
    private NativeAdLoader() {}

    public static void load(NativeAdRequest request, NativeAdLoaderCallback callback) {
        // Fails at once with no fill, unlike the real asynchronous load.
        callback.onAdFailedToLoad(LoadAdError.noFill());
    }
}
