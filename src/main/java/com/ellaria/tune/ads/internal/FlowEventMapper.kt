package com.ellaria.tune.ads.internal

import ComposeFunctions.ConstraintBlock
import com.ellaria.tune.ads.AdKeys

/**
 * Adds the base event params plus the running load time total to a flow event map.
 */
class FlowEventMapper(private val outer: BaseAd, private val loadTime: Long) :
    ConstraintBlock {
    override fun invoke(map: MutableMap<String?, Any?>) {
        map.putAll(outer.getEventParams())
        // Set after putAll so this value wins over any loadTime key from the params.
        map[AdKeys.loadTime.value] = loadTime
    }
}
