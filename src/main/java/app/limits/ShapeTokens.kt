/*
 * Exposes shape values as lazily computed static fields, built from initializer classes in the
 * content, dispatch and download packages.
 */
package app.limits

import app.content.TokenInitializers
import app.dispatch.DispatchInitializers
import app.download.DownloadInitializers

object ShapeTokens {
    @JvmField
    val cornerSmallShape = lazy(DispatchInitializers(19))
    @JvmField
    val cornerMediumShape = lazy(DownloadInitializers(20))
    @JvmField
    val cornerLargeShape = lazy(TokenInitializers(18))
}
