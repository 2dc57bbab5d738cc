package com.brivono.track.find.gps.config

// Provisional stand-in written by the home area so that home compiles on its branch; the owning
// area's class replaces it when the branches are merged (delete this file then).

class ConfigSection {
    fun getLong(key: String, default: Long): Long = default
}

object RemoteConfig {
    fun getConfig(name: String): ConfigSection = ConfigSection()
}

object ConfigStrings {
    fun getConfigValue(): String = ""
}
