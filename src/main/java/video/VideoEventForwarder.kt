package video

import app.ads.nativead.VideoCallbacks
import common.ConfigUtils

// Video events are received but not passed on to the wrapped object.
internal class VideoEventForwarder(private val delegate: ConfigUtils) : VideoCallbacks.Listener {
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
