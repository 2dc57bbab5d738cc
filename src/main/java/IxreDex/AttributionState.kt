/*
 * Pairs an Adjust attribution with an enabled flag in one immutable value.
 */
package IxreDex

import com.adjust.sdk.AdjustAttribution

data class AttributionState(val attribution: AdjustAttribution, val enabled: Boolean)
