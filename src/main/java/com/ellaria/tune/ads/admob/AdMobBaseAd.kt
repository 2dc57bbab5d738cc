/*
 * Holds the shared state of AdMob-backed ads: a random id per instance, the ad unit, the last paid
 * value and a synchronized map of string-keyed details. The constructor records the ads type.
 * Subclasses then pass the SDK response through loadResponseInfo and the paid event through
 * setAdValue, and each writes entries into the map, which getInfos copies out. The listener set
 * through setListener is read by the event callback to forward ad events.
 */
package com.ellaria.tune.ads.admob

import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo
import com.ellaria.tune.ads.AdCallback
import com.ellaria.tune.ads.AdContent
import com.ellaria.tune.ads.AdKeyValues
import com.ellaria.tune.ads.AdKeys
import com.ellaria.tune.ads.internal.BaseAdListener
import java.util.Collections
import java.util.LinkedHashMap
import java.util.UUID

abstract class AdMobBaseAd(private val adUnit: String, adsType: String) : AdContent {
    /**
     * Generated once per instance, so an ad object keeps the same id for its whole lifetime.
     */
    private val uuid = UUID.randomUUID().toString()

    /**
     * Each single get or put is synchronized, and the LinkedHashMap keeps keys in insertion order,
     * which the copy in getInfos carries over.
     */
    private val infoMaps: MutableMap<String, Any> = Collections.synchronizedMap(LinkedHashMap())
    private var adValue: AdValue? = null
    var baseListener: BaseAdListener? = null

    init {
        putInfo(adsType, AdKeys.adsType)
    }

    /**
     * A null response leaves the map untouched, so earlier entries stay. Otherwise the loaded
     * source's id and name are stored, with an empty string when no loaded source is reported.
     */
    fun loadResponseInfo(mediation : ResponseInfo?){
        if(mediation == null)
            return;
        val info = mediation.loadedAdSourceResponseInfo
        val value = info?.id ?: ""
        putInfo(value, AdKeys.responseIdKey)
        putInfo(info?.name ?: "", AdKeys.flags)

        // Known response ids get a fixed label, all others are stored as "unknown"
        val value2 = when (value) {
            "7295217276740746030" -> AdKeyValues.flags.value
            "3525379893916449117" -> AdKeyValues.adUnitKey.value
            "5450213213286189855" -> AdKeyValues.currencyKey.value
            "4692500501762622178" -> AdKeyValues.flags.value
            "4692500501762622185" -> AdKeyValues.valueKey.value
            "18351550913290782395" -> AdKeyValues.errorTypeKey.value
            "7068401028668408324" -> AdKeyValues.currencyKey.value
            "1328079684332308356" -> AdKeyValues.priceKey.value
            "6250601289653372374" -> AdKeyValues.infoKey.value
            "6325663098072678541" -> AdKeyValues.adValueKey.value
            "11198165126854996598" -> AdKeyValues.responseIdKey.value
            "6895345910719072481" -> AdKeyValues.errorMessageKey.value
            "6925240245545091930" -> AdKeyValues.listenerKey.value
            "15586990674969969776" -> AdKeyValues.errorMessageKey.value
            "6060308706800320801" -> AdKeyValues.currencyKey.value
            "7681903010231960328" -> AdKeyValues.adValueKey.value
            "10568273599589928883" -> AdKeyValues.responseIdKey.value
            "1063618907739174004" -> AdKeyValues.priceKey.value
            "4600416542059544716" -> AdKeyValues.errorMessageKey.value
            "4970775877303683148" -> AdKeyValues.uuidKey.value
            "1953547073528090325" -> AdKeyValues.valueKey.value
            else -> "unknown"
        }
        // The label chosen by the match is stored under the network key, and any id not listed
        // gets unknown.
        putInfo(value2, AdKeys.networkKey)
    }

    override fun getInfo(key: String): Any? {
        return infoMaps.get(key)
    }

    override fun putInfo(info: Any, key: String) {
        infoMaps.put(key, info)
    }

    override fun getInfos(): Map<String, Any> {
        // Returns a fresh map holding the entries present at the time of the call, so later puts
        // do not appear in it.
        return buildMap { putAll(infoMaps) }
    }

    /**
     * Called from the paid event. Besides the raw value under its own key, it stores the precision
     * name and the currency code so they show up in getInfos.
     */
    fun setAdValue(adValue: AdValue) {
        this.adValue = adValue
        putInfo(adValue, "admobAdValue")

        putInfo(adValue.precisionType.name, AdKeys.precisionKey)
        putInfo(adValue.currencyCode, AdKeys.currencyKey)
    }

    override fun getUuid(): String {
        return uuid
    }

    override fun getAdUnit(): String {
        return adUnit
    }

    override fun getPlatform(): String {
        return "admob"
    }

    override fun getValueMicros(): Long {
        // Reports 0 micros until a paid event has set a value.
        return if (adValue == null) 0 else adValue!!.valueMicros
    }

    override fun setListener(callback: AdCallback?) {
        // Passing null clears the listener; a callback that is not a BaseAdListener makes the cast
        // throw ClassCastException.
        baseListener = callback as BaseAdListener?
    }
}
