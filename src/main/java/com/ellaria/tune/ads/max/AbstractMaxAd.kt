/*
 * Wraps one MAX ad as an AdContent whose attributes live in a shared key-value map that other code
 * reads through getInfo and getInfos. The ad type is stored when the object is built. When the
 * revenue listener fires, it keeps the paid MaxAd, records precision, currency, a normalized
 * network name, the placement and the MaxAd itself, then notifies the callback. getValueMicros
 * reads revenue from the kept ad, so it gives 0 until that listener has run.
 */
package com.ellaria.tune.ads.max

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.ellaria.tune.ads.AdCallback
import com.ellaria.tune.ads.AdContent
import com.ellaria.tune.ads.AdKeys
import com.ellaria.tune.ads.AreaNameLiveData
import com.ellaria.tune.ads.internal.BaseAdListener
import java.util.Collections
import java.util.UUID

abstract class AbstractMaxAd(private val adUnitId: String?, adsType: String) :
    AdContent {
    /**
     * Random per instance and returned by getUuid, so each wrapper carries its own id.
     */
    private val requestId: String = UUID.randomUUID().toString()
    /**
     * Synchronized so single get and put calls from different threads are serialized; getInfos
     * hands out a copy rather than this map.
     */
    private val infoMaps: MutableMap<String, Any?> = Collections.synchronizedMap(
        mutableMapOf<String, Any?>()
    )
    var maxAd: MaxAd? = null

    var callback: BaseAdListener? = null

    /**
     * Keeps the paid ad and its info, then reports the ad as shown.
     */
    val expiryTimer = MaxAdRevenueListener { paid ->
        maxAd = paid
        populateInfo(paid)
        // Stores the whole MaxAd object, not a number, under this key.
        putInfo(paid, "maxAdValue")
        callback?.onAdShown()
    }


    init {
        putInfo(adsType, AdKeys.adsType)
    }

    fun populateInfo(info: MaxAd) {
        // 精度类型
        putInfo(
            when (info.revenuePrecision) {
                "exact" -> "PRECISE"
                "estimated" -> "ESTIMATED"
                "publisher_defined" -> "PUBLISHER_PROVIDED"
                else -> "UNKNOWN"
            },
            AdKeys.precisionKey
        )
        // 收益美元单位
        putInfo(
            "USD",
            AdKeys.currencyKey
        )
        val mediationNetwork = AdKeys.networkKey
        // Checks run top to bottom on the lowercased name and the first substring match wins, e.g.
        // "Facebook Network" gives metaName's value; a name matching none, such as "InMobi", is
        // stored unchanged.
        val networkName = when {
            info.networkName.lowercase().contains("applovin") -> AreaNameLiveData.applovinName.value
            info.networkName.lowercase().contains("meta") -> AreaNameLiveData.metaName.value
            info.networkName.lowercase().contains("facebook") -> AreaNameLiveData.metaName.value

            info.networkName.lowercase()
                .contains("liftoff") -> AreaNameLiveData.liftoffVungleName.value

            info.networkName.lowercase()
                .contains("vungle") -> AreaNameLiveData.liftoffVungleName.value

            info.networkName.lowercase()
                .contains("mintegral") -> AreaNameLiveData.mintegralName.value

            info.networkName.lowercase().contains("admob") -> AreaNameLiveData.admobName.value
            info.networkName.lowercase().contains("pangle") -> AreaNameLiveData.pangleName.value
            info.networkName.lowercase().contains("unity") -> AreaNameLiveData.unityName.value
            else -> info.networkName
        }
        // 聚合网络
        putInfo(networkName, mediationNetwork)
        // 渠道广告位id
        putInfo(
            info.networkPlacement,
            AdKeys.placementKey
        )

    }

    override fun getInfo(key: String): Any? {
        return infoMaps[key]
    }

    override fun putInfo(info: Any, key: String) {
        infoMaps[key] = info
    }

    override fun getInfos(): Map<String, Any?> {
        return buildMap { putAll(infoMaps) }
    }

    override fun getPlatform(): String = "max"
    /**
     * A null unit id is reported as an empty string.
     */
    override fun getAdUnit(): String = adUnitId.orEmpty()
    override fun getUuid(): String = requestId
    /**
     * Revenue is in dollars and is scaled to micros, then truncated by toLong, e.g. 0.0025 gives
     * 2500; with no paid ad yet it gives 0.
     */
    override fun getValueMicros(): Long {
        return ((maxAd?.revenue ?: 0.0) * 1000000).toLong()
    }

    override fun setListener(listener: AdCallback?) {
        // Only a BaseAdListener or null is accepted; any other AdCallback makes this cast throw.
        callback = listener as BaseAdListener?

    }
}
