/*
 * Describes the serialisable ad setup: platform entries with a name and an app id, unit
 * descriptors with an id, a type and a platform, and the page display styles.
 */
package com.ellaria.tune.ads

import kotlinx.serialization.Serializable

/**
 * The whole ad setup: both platforms and the pages that load ads; eventName is sent with every
 * load report.
 */
@Serializable
data class AdsConfig(
    val admob: AdmobPlatform,
    val max: MaxPlatform,
    val pages: List<AdsPage>,
    val eventName: String = "default",
)

/**
 * When decoded input lacks name or appId, these defaults are used.
 */
@Serializable
data class AdmobPlatform(
    override val name: String = "admob",
    override val appId: String = "",
) : Platform, Mappable

interface Platform {
    val name: String
    val appId: String
}

/** Marks config entries that are handed to the adapters as plain maps. */
interface Mappable

/**
 * Describes one ad unit: its id, its type text such as banner or native, and its platform.
 */
interface AdUnit {
    val adUnitId: String
    val type: String
    val platform: String
}

/** How a page's ads are shown, which picks the adapter's load call. */
@Serializable
enum class AdStyle { ACTIVITY, VIEW, FRAGMENT }
