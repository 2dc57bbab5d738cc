package app.media

import android.media.MediaDataSource
import coil3.util.FetcherServiceLoaderTarget
import fetch.ConstrainBottomBlock
import kotlin.reflect.KClass
import media.fetcher.MediaDataSourceMapperFactory

class MediaDataSourceMapper: FetcherServiceLoaderTarget<MediaDataSource> {
    override fun factory(): ConstrainBottomBlock.Factory {
        return MediaDataSourceMapperFactory()
    }

    override fun type(): KClass<MediaDataSource> {
        return MediaDataSource::class
    }
}
