/*
 * Holds one ad request: the unit id and the targeting collections go to BaseAdRequest, while the
 * main size, the list of accepted sizes and the adaptive flag stay here. The AreaListLiveData
 * getters hand those three values back.
 */
package app.ads

import android.os.Bundle
import app.ads.nativead.BaseAdRequest
import app.ads.nativead.BaseAdRequestBuilder
import java.util.HashSet
import java.util.LinkedHashMap

class AdRequest(
    adUnitId: String,
    keywords: java.util.LinkedHashSet<*>,
    extras: java.util.LinkedHashMap<*, *>,
    neighboringSlots: Bundle,
    locationData: HashSet<*>,
    builtInTargeting: HashSet<*>,
    httpHeaders: LinkedHashMap<*, *>,
    @JvmField val adSize: AdSize,
    @JvmField val sizes: List<AdSize>,
    @JvmField val adaptive: Boolean
) : BaseAdRequest(
    adUnitId, keywords, extras, neighboringSlots,
    locationData, builtInTargeting, httpHeaders
), AreaListLiveData {

    class Builder(adUnitId: String, adSize: AdSize) : BaseAdRequestBuilder<Builder>(adUnitId) {

        @JvmField
        val adSize: AdSize = adSize
        @JvmField
        val sizes: List<AdSize> =
            listOf(adSize)

        override fun build(): BaseAdRequestBuilder<*> = this
    }

    override fun getAdSize(): AdSize = adSize

    override fun getSizes(): List<AdSize> = sizes

    override fun isAdaptive(): Boolean = adaptive
}
