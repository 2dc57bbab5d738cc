package com.brivono.track.find.gps.config

import org.json.JSONObject

// Provisional stand-in written by the ads area so that its files compile on its branch; the owning
// area's class replaces it when the branches are merged (delete this file then).

object RemoteConfig {
    fun getSection(prefix: String): ConfigSection = ConfigSection(prefix)
}

object ConfigStrings {
    fun getFirstValue(): String = ""
}

class ConfigSection(val prefix: String) {
    var values: JSONObject = JSONObject()

    fun getLong(key: String, defaultValue: Long): Long = values.optLong(key, defaultValue)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = values.optBoolean(key, defaultValue)
}
