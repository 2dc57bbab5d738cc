// Stand-in for the GMA Next-Gen SDK (not served).
package com.google.android.libraries.ads.mobile.sdk.common;

public final class VideoController {
    private VideoLifecycleCallbacks callbacks;

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        // Only stored and never invoked, unlike the real SDK.
        this.callbacks = callbacks;
    }

    public interface VideoLifecycleCallbacks {
        default void onVideoStart() {}

        default void onVideoPlay() {}

        default void onVideoPause() {}

        default void onVideoEnd() {}

        default void onVideoMute(boolean isMuted) {}
    }
}
