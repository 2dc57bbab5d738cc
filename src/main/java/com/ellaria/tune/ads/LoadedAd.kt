/*
 * Declares the layers of the ad pipeline: an AdAdapter initialises a platform and loads raw ads by
 * page style as Results, an AdLoader yields LoadedAd results for one page, and callers read,
 * listen to and annotate the loaded ad.
 */
package com.ellaria.tune.ads

import android.content.Context
import android.view.View

/** A loaded ad as a page's loader hands it out. */
interface LoadedAd {
    val platform: String
    val adsType: String
    val adUnit: String
    val elapsedTime: Long
    val expiryTime: Long
    val isExpired: Boolean
    val valueMicros: Long

    fun getAd(): Any?
    fun getEventParams(): Map<String, Any?>
    fun setListener(listener: AdCallback)
    fun saveInfo(info: Any, key: String)
    fun getExtra(key: String): Any?
}

interface NativeAdContent : LoadedAd {
    fun createView(): View?

    fun recordScene(scene: String, key: String) = saveInfo(scene, key)
}

/** Loads the ads of one page. */
interface AdLoader<T : LoadedAd> {
    suspend fun loadAd(): Result<T>
    fun clear()
    fun release()
    fun hasCache(): Boolean
    fun setCache(entity: Any?, key: String)
    fun invalidate()
}

/** One ad platform: initialised once, then loads ads for each page style. */
interface AdAdapter {
    /**
     * Each call returns a Result; AdmobAdapter answers an unusable config with a failure rather
     * than by throwing.
     */
    suspend fun init(context: Context, config: Map<String, Any>): Result<Unit>
    suspend fun loadActivityAds(context: Context, config: Map<String, Any>): Result<Any>
    suspend fun loadViewAds(context: Context, config: Map<String, Any>): Result<Any>
    suspend fun loadFragmentAds(context: Context, config: Map<String, Any>): Result<Any>
}

/** A native ad's own layout, handed to the loader under "ext_native_custom_res". */
interface NativeAdExtras {
    /**
     * AdmobAdapter.loadViewAds uses this layout id and falls back to 0 when no extras object is
     * given.
     */
    fun getResourceId(): Int
}
