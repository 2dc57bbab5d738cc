/*
 * Serializable ad unit record whose platform defaults to max; adUnitId and type must be supplied,
 * and both feature flags default to off.
 */
package com.ellaria.tune.ads

import kotlinx.serialization.Serializable

@Serializable
data class MaxUnit(
    override val adUnitId: String,
    override val type: String,
    override val platform: String = "max",
    val enableCustomNative: Boolean = false,
    val enableAutoRefresh: Boolean = false,
): AdUnit, Mappable
