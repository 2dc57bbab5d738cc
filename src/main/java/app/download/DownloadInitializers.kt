package app.download

import app.dispatch.KeySupplier

/** Lazy key supplier of the app.limits key tables (see app.dispatch.KeySupplier). */
class DownloadInitializers(index: Int) : KeySupplier("download_init_$index")
