/*
 * Gathers constant names for the app's preference file, request headers, JSON field and remote
 * config keys, so writers and readers share one string.
 */
package com.brivono.track.find.gps.utils

/** Names of the app's store file, its keys, and the keys of the REST payload and default event parameters. */
object ConfigStore {
    const val prefsName = "app_store"
    const val startKey = "start_time"
    const val adIdKey = "ad_id"
    const val adIdTimeKey = "ad_id_time"
    const val headerKey = "X-App-Client"
    const val payloadHeaderKey = "X-App-Payload"
    const val jsonFieldKey = "data"

    /** Remote config key of the JSON array of event names the tracker drops. */
    @JvmField
    val eventListKey = lazyOf("blocked_events")

    /**
     * lazyOf holds an already-set value, so nothing is computed on access.
     */
    @JvmField
    val vpnKey = lazyOf("vpn")

    @JvmField
    val developerKey = lazyOf("developer_options")

    /** The first open is the first start that MainApplication stores. */
    @JvmStatic
    fun firstOpenKey(): String = startKey
}
