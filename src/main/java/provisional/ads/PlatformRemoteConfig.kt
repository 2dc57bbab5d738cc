package com.google.firebase.remoteconfig

// Provisional stand-in written by the ads area so that its files compile on its branch; the owning
// area's class replaces it when the branches are merged (delete this file then).

class FirebaseRemoteConfig {
    fun getValue(key: String): FirebaseRemoteConfigValue = FirebaseRemoteConfigValue()

    fun getString(key: String): String = ""

    fun getKeysByPrefix(prefix: String): Set<String> = emptySet()

    companion object {
        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = FirebaseRemoteConfig()
    }
}

class FirebaseRemoteConfigValue {
    fun asString(): String = ""

    fun asDouble(): Double = 0.0
}
