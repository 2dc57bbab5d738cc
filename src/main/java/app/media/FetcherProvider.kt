/*
 * Registers a decoder factory for Coil's service-loader lookup; each factory() call returns a new
 * MediaFrameDecoderFactory.
 */
package app.media

import coil3.annotation.InternalCoilApi
import coil3.decode.Decoder
import coil3.util.DecoderServiceLoaderTarget
import media.decoder.MediaFrameDecoderFactory

@OptIn(InternalCoilApi::class)
class FetcherProvider: DecoderServiceLoaderTarget {
    override fun factory(): Decoder.Factory {
        return MediaFrameDecoderFactory()
    }
}
