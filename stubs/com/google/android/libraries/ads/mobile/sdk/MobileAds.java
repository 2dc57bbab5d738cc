// Stand-in for the GMA Next-Gen SDK (not served): initialisation completes at once; no ad is ever served.
package com.google.android.libraries.ads.mobile.sdk;

import android.content.Context;

import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationConfig;
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationStatus;
import com.google.android.libraries.ads.mobile.sdk.initialization.OnAdapterInitializationCompleteListener;

public final class MobileAds {
    private MobileAds() {}

    public static void initialize(Context context, InitializationConfig config,
            OnAdapterInitializationCompleteListener listener) {
        // Calls the listener before returning, while the real SDK reports completion later,
        // asynchronously.
        if (listener != null) listener.onAdapterInitializationComplete(new InitializationStatus());
    }
}
