// Stand-in for the GMA Next-Gen SDK (not served).
package com.google.android.libraries.ads.mobile.sdk.nativead;

import java.util.List;

public final class NativeAdRequest {
    private final String adUnitId;
    private final List<NativeAd.NativeAdType> nativeAdTypes;

    private NativeAdRequest(String adUnitId, List<NativeAd.NativeAdType> nativeAdTypes) {
        this.adUnitId = adUnitId;
        this.nativeAdTypes = nativeAdTypes;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public List<NativeAd.NativeAdType> getNativeAdTypes() {
        return nativeAdTypes;
    }

    public static final class Builder {
        private final String adUnitId;
        private final List<NativeAd.NativeAdType> nativeAdTypes;

        public Builder(String adUnitId, List<NativeAd.NativeAdType> nativeAdTypes) {
            this.adUnitId = adUnitId;
            this.nativeAdTypes = nativeAdTypes;
        }

        public NativeAdRequest build() {
            return new NativeAdRequest(adUnitId, nativeAdTypes);
        }
    }
}
