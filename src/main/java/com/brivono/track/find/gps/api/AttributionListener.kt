/*
 * Routes Adjust attribution callbacks into shared state.
 */
package com.brivono.track.find.gps.api

import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.OnAttributionChangedListener
import kotlinx.coroutines.launch

/** A changed Adjust attribution goes to ApiGlobals and to the attribution flow. */
class AttributionListener : OnAttributionChangedListener {
    override fun onAttributionChanged(attribution: AdjustAttribution?) {
        publishAttribution(attribution)
    }
}

internal fun publishAttribution(attribution: AdjustAttribution?) {
    // The field is set first and synchronously, so it already holds the new attribution when the
    // flow emits. The emit runs in applicationScope because the callback cannot suspend.
    ApiGlobals.adjustAttribution = attribution
    ApiGlobals.applicationScope.launch {
        ApiGlobals.attributionFlow.emit(attribution)
    }
}
