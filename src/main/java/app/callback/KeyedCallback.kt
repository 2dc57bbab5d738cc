/*
 * Removes the key from the shared cache before passing the message on, so the key is already free
 * when onError runs.
 */
package app.callback

import app.download.SharedStore

// Failure end of a download: frees the download's key, then hands the message on.
class KeyedCallback(
    val variant: Int,
    val key: String,
    val onError: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(message: String) {
        SharedStore.cache.remove(key)
        onError(message)
    }
}
