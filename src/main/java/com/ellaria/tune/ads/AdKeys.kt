/*
 * Collects the string constants of the ad library: info and param keys, load report params,
 * preference and tag names, and several groups kept as Lazy values that are already computed.
 */
package com.ellaria.tune.ads

/** Keys of an ad's info map and of its event params. */
object AdKeys {
    const val adsType = "ads_type"
    const val platformKey = "platform"
    const val adUnit = "ad_unit"
    const val elapsedTime = "elapsed_time"
    const val loadTime = "load_time"
    const val responseIdKey = "ad_source_id"
    const val flags = "ad_source_name"
    const val networkKey = "network"
    const val precisionKey = "precision"
    const val currencyKey = "currency"
    const val errorCodeKey = "error_code"
    const val errorMessageKey = "error_message"
    const val extraKey = "extra"
    const val placementKey = "placement"
    const val nameKey = "name"
    const val levelKey = "level"
}

/** Params of the load reports. */
object AdEventKeys {
    const val SUCCESS = "success"
    const val PAGE_NAME = "page_name"
    const val EVENT_NAME = "event_name"
    const val MESSAGE = "message"
    const val DURATION = "duration"
    const val STATUS = "status"
}

/**
 * Fixed texts: a preferences file name, a stored load-time key, a report tag and the ad type
 * value.
 */
object AdConstants {
    const val adsPref = "swift_ads"
    const val loadTimeKey = "total_load_time"
    const val analyticsTag = "st_ad_load"
    const val adType = "ad"
}

/** Network labels for the AdMob ad sources that mediation serves. */
object AdKeyValues {
    /**
     * lazyOf builds a Lazy that is already initialised, so value returns the text at once with no
     * locking; each text equals its property name.
     */
    val flags = lazyOf("flags")
    val adUnitKey = lazyOf("adUnitKey")
    val currencyKey = lazyOf("currencyKey")
    val valueKey = lazyOf("valueKey")
    val errorTypeKey = lazyOf("errorTypeKey")
    val priceKey = lazyOf("priceKey")
    val infoKey = lazyOf("infoKey")
    val adValueKey = lazyOf("adValueKey")
    val responseIdKey = lazyOf("responseIdKey")
    val errorMessageKey = lazyOf("errorMessageKey")
    val listenerKey = lazyOf("listenerKey")
    val uuidKey = lazyOf("uuidKey")
}

/** Network labels for the networks that MAX mediates, and the app-open ad type. */
object AreaNameLiveData {
    /**
     * Same lazyOf form; adTypeValue holds appopen, the type text that AdmobAdapter.loadActivityAds
     * matches.
     */
    val applovinName = lazyOf("applovin")
    val metaName = lazyOf("meta")
    val liftoffVungleName = lazyOf("liftoff")
    val mintegralName = lazyOf("mintegral")
    val admobName = lazyOf("admob")
    val pangleName = lazyOf("pangle")
    val unityName = lazyOf("unity")
    val adTypeValue = lazyOf("appopen")
}
