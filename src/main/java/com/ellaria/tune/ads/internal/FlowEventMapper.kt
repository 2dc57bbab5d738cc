/*
 * Fills an event map with the ad's params, then loadTime, which overrides any same key.
 */
package com.ellaria.tune.ads.internal

import com.ellaria.tune.ads.AdKeys

class FlowEventMapper(private val outer: BaseAd, private val loadTime: Long) :
    (MutableMap<String, Any?>) -> Unit {
    override fun invoke(map: MutableMap<String, Any?>) {
        map.putAll(outer.getEventParams())
        map[AdKeys.loadTime] = loadTime
    }
}
