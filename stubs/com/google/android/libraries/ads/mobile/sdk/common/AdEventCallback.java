// Stand-in for the GMA Next-Gen SDK (not served).
package com.google.android.libraries.ads.mobile.sdk.common;

public interface AdEventCallback {
    default void onAdImpression() {}

    default void onAdClicked() {}

    default void onAdPaid(AdValue value) {}
}
