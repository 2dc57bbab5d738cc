package video

import com.ellaria.tune.ads.AdRenderer
import com.google.android.libraries.ads.mobile.sdk.common.VideoController

// Video events are received but not passed on to the wrapped object.
internal class VideoEventForwarder(private val delegate: AdRenderer) : VideoController.VideoLifecycleCallbacks {
    /**
     * Every callback body is empty, so no video event ever reaches the delegate.
     */
    override fun onVideoStart() {
    }

    override fun onVideoPause() {
    }

    override fun onVideoPlay() {
    }

    override fun onVideoEnd() {
    }

    override fun onVideoMute(isMuted: Boolean) {
    }
}
