package helper

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

// Provisional stand-in written by the ads area so that its files compile on its branch; the owning
// area's class replaces it when the branches are merged (delete this file then).

object ConfigUtils {
    fun containsKey(config: FirebaseRemoteConfig, key: String): Boolean = config.getKeysByPrefix(key).contains(key)
}
