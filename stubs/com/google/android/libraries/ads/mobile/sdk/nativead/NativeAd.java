// Stand-in for the GMA Next-Gen SDK (not served): never loaded, so its assets stay empty.
package com.google.android.libraries.ads.mobile.sdk.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo;
import com.google.android.libraries.ads.mobile.sdk.common.VideoController;

public final class NativeAd {
    public enum NativeAdType { NATIVE, CUSTOM_NATIVE }

    public static final class Image {
        private final Drawable drawable;

        public Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }

    public static final class MediaContent {
        private final VideoController videoController = new VideoController();

        public VideoController getVideoController() {
            return videoController;
        }

        public boolean getHasVideoContent() {
            // Always false, whereas the real value reflects the loaded creative.
            return false;
        }
    }

    private final MediaContent mediaContent = new MediaContent();
    private NativeAdEventCallback adEventCallback;

    private NativeAd() {}

    public NativeAdEventCallback getAdEventCallback() {
        return adEventCallback;
    }

    public void setAdEventCallback(NativeAdEventCallback adEventCallback) {
        this.adEventCallback = adEventCallback;
    }

    public ResponseInfo getResponseInfo() {
        return null;
    }

    public String getHeadline() {
        // Every asset getter returns null here, while a real loaded ad supplies the assets it has.
        return null;
    }

    public String getBody() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }

    public String getAdvertiser() {
        return null;
    }

    public Image getIcon() {
        return null;
    }

    public String getPrice() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public String getStore() {
        return null;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public void destroy() {
    }
}
