/*
 * Base for a loaded ad that fronts an AdContent: it registers a BaseAdListener on it, copies
 * platform, unit and type from it, and delegates ad, extras, timing and value lookups to it.
 * Expiry is loadedTime plus the page's ttl.
 */
package com.ellaria.tune.ads.internal

import android.content.Context
import com.ellaria.tune.ads.AdCallback
import com.ellaria.tune.ads.AdConstants
import com.ellaria.tune.ads.AdContent
import com.ellaria.tune.ads.AdEventKeys
import com.ellaria.tune.ads.AdKeys
import com.ellaria.tune.ads.AdsPage
import com.ellaria.tune.ads.LoadedAd

abstract class BaseAd(
    protected val context: Context,
    protected val config: AdsPage,
    val middlewareAds: AdContent
) : LoadedAd {

    /**
     * Created on first access, so the preferences file is opened only when prefs is read.
     */
    val prefs by lazy {
        context.getSharedPreferences(AdConstants.adsPref, Context.MODE_PRIVATE)
    }

    /**
     * While this stays 0, expiryTime equals ttl and isExpired is true.
     */
    var loadedTime = 0L

    internal var listener: AdCallback? = null

    final override val platform: String
    final override val adsType: String
    final override val adUnit: String

    init {
        middlewareAds.setListener(BaseAdListener(this))
        platform = middlewareAds.getPlatform()
        adUnit = middlewareAds.getAdUnit()
        adsType = middlewareAds.getAdsType()
    }

    override fun getAd(): Any? {
        return middlewareAds.getAd()
    }

    override fun getEventParams(): Map<String, Any?> {
        // putAll runs last, so an info key equal to a fixed key overwrites it.
        return buildMap {
            put(AdKeys.adsType, adsType)
            put(AdKeys.platformKey, platform)
            put(AdKeys.adUnit, adUnit)
            put(AdEventKeys.PAGE_NAME, config.pageName)
            put(AdKeys.elapsedTime, middlewareAds.getElapsedTime())
            putAll(middlewareAds.getInfos())
        }
    }

    override fun setListener(listener: AdCallback) {
        this.listener = listener
    }

    override fun saveInfo(info: Any, key: String) {
        middlewareAds.putInfo(info, key)
    }

    override val elapsedTime: Long
        get() = middlewareAds.getElapsedTime()

    override val expiryTime: Long
        get() = loadedTime + config.ttl


    override fun getExtra(key: String): Any? {
        return middlewareAds.getInfo(key)
    }

    override val isExpired: Boolean
        get() = expiryTime < System.currentTimeMillis()

    override val valueMicros: Long
        get() = middlewareAds.getValueMicros()

}
