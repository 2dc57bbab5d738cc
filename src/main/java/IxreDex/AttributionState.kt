package IxreDex

import com.adjust.sdk.AdjustAttribution

data class AttributionState(val adjustAttribution: AdjustAttribution, val hasAttribution: Boolean)
