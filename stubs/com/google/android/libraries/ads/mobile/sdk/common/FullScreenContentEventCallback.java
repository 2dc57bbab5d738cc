// Stand-in for the GMA Next-Gen SDK (not served).
package com.google.android.libraries.ads.mobile.sdk.common;

public interface FullScreenContentEventCallback extends AdEventCallback {
    default void onAdShowedFullScreenContent() {}

    default void onAdDismissedFullScreenContent() {}

    default void onAdFailedToShowFullScreenContent(FullScreenContentError fullScreenContentError) {}
}
