/*
 * Passes the attribution Adjust reads at start to publishAttribution, so read and changed
 * attributions reach the same field and flow.
 */
package com.brivono.track.find.gps.api

import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.OnAttributionReadListener

/** The Adjust attribution read at start goes the same way as a changed one. */
class AttributionReadListener : OnAttributionReadListener {
    override fun onAttributionRead(attribution: AdjustAttribution?) {
        publishAttribution(attribution)
    }
}
