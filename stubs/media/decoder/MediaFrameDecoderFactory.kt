// Stand-in for Coil's video-frame decoder factory (coil-video is not served): it decodes nothing.
package media.decoder

import coil3.ImageLoader
import coil3.decode.Decoder
import coil3.fetch.SourceFetchResult
import coil3.request.Options

class MediaFrameDecoderFactory : Decoder.Factory {
    /**
     * This always gives null, so Coil passes every source to its other decoders. coil-video's
     * factory returns a VideoFrameDecoder for video MIME types.
     */
    override fun create(result: SourceFetchResult, options: Options, imageLoader: ImageLoader): Decoder? = null
}
