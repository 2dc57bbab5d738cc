/*
 * Writes one fixed debug log line and changes no state.
 */
package app.download

import android.util.Log

object DownloadHelper {
    fun onAlreadyDownloading() {
        Log.d("DownloadHelper", "already downloading")
    }
}
