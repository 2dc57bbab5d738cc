// Stand-in for the GMA Next-Gen SDK (not served).
package com.google.android.libraries.ads.mobile.sdk.banner;

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentEventCallback;

public interface BannerAdEventCallback extends FullScreenContentEventCallback {
}
