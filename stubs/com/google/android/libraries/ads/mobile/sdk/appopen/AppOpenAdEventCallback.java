// Stand-in for the GMA Next-Gen SDK (not served).
package com.google.android.libraries.ads.mobile.sdk.appopen;

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentEventCallback;

public interface AppOpenAdEventCallback extends FullScreenContentEventCallback {
}
