/*
 * Checks a Remote Config key by listing the keys with it as prefix, then requiring the exact key.
 */
package helper

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object ConfigUtils {
    /** Whether the active config or its defaults hold key. */
    @JvmStatic
    fun containsKey(config: FirebaseRemoteConfig, key: String): Boolean = config.getKeysByPrefix(key).contains(key)
}
