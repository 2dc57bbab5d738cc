package download

import app.dispatch.KeySupplier

/** Lazy key supplier of ConfigStrings (see app.dispatch.KeySupplier). */
class DownloadSupplier(index: Int) : KeySupplier("download_$index")
