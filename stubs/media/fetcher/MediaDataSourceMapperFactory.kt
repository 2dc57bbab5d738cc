// Stand-in for Coil's MediaDataSource fetcher factory (coil-video is not served): it fetches nothing.
package media.fetcher

import android.media.MediaDataSource
import coil3.ImageLoader
import coil3.fetch.Fetcher
import coil3.request.Options

class MediaDataSourceMapperFactory : Fetcher.Factory<MediaDataSource> {
    /**
     * This always gives null, so no MediaDataSource is read here. coil-video's factory returns a
     * fetcher that reads the data source.
     */
    override fun create(data: MediaDataSource, options: Options, imageLoader: ImageLoader): Fetcher? = null
}
