/*
 * Serializable ad platform record whose name defaults to max, implementing Platform and Mappable.
 */
package com.ellaria.tune.ads

import kotlinx.serialization.Serializable

@Serializable
data class MaxPlatform(
    override val name: String = "max",
    override val appId: String = "",
): Platform, Mappable
