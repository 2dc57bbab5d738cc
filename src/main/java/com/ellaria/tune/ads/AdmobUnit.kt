/*
 * Serializable AdMob ad unit description whose platform defaults to "admob" and whose collapsible
 * type defaults to NONE.
 */
package com.ellaria.tune.ads

import kotlinx.serialization.Serializable

@Serializable
data class AdmobUnit(
    override val adUnitId: String,
    override val type: String,
    override val platform: String = "admob",
    val collapsibleType: CollapsibleType = CollapsibleType.NONE,
    val nativeAdChoicesLocation: Int = 0
): AdUnit, Mappable
