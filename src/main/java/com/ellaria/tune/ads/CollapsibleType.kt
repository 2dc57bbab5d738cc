/*
 * Lists collapse positions; each SerialName sets the lowercase string used in serialized form.
 */
package com.ellaria.tune.ads

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CollapsibleType {
    @SerialName("none")
    NONE,
    @SerialName("top")
    TOP,
    @SerialName("bottom")
    BOTTOM,
}
