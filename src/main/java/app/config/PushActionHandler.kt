/*
 * Keeps a fixed set of language codes that PushTokenManager reads through getDataSuffix. The same
 * immutable set is returned on every call.
 */
package app.config

/** Push settings handed to PushTokenManager: the languages that get their own language topic. */
class PushActionHandler {
    companion object {
        private val languages = setOf(
            "en", "es", "pt", "fr", "de", "it", "ru", "ja", "ko", "ar", "tr", "in", "vi", "th", "hi", "zh"
        )

        @JvmStatic
        fun getDataSuffix(): Set<String> = languages
    }
}
