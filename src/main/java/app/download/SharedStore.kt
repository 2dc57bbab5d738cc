/*
 * Process-wide holder of the download thread pool and a key map whose entries are removed when a
 * download completes.
 */
package app.download

import java.util.HashMap

object SharedStore {
    val downloadExecutor = DownloadExecutor()

    val cache: HashMap<String, Boolean> = HashMap()
}
