/*
 * Exposes a fetcher factory for MediaDataSource inputs to Coil's service loader; type() names the
 * input class it handles, and factory() builds a new factory on each call.
 */
package app.media

import android.media.MediaDataSource
import coil3.annotation.InternalCoilApi
import coil3.util.FetcherServiceLoaderTarget
import coil3.fetch.Fetcher
import kotlin.reflect.KClass
import media.fetcher.MediaDataSourceMapperFactory

@OptIn(InternalCoilApi::class)
class MediaDataSourceMapper: FetcherServiceLoaderTarget<MediaDataSource> {
    override fun factory(): Fetcher.Factory<MediaDataSource> {
        return MediaDataSourceMapperFactory()
    }

    override fun type(): KClass<MediaDataSource> {
        return MediaDataSource::class
    }
}
