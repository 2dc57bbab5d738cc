/*
 * Loads ads for one page and keeps a pool of loaded ones. loadInternal picks a unit and runs the
 * block checks on the IO dispatcher. It then gets a platform adapter, merges the caller's extras
 * with the unit's settings, and races the adapter load against the page timeout before wrapping
 * the content in a LoadedAd. The analytics event for each outcome is sent from a coroutine
 * launched on scope, so it can arrive after the result has been returned. Finished ads enter
 * readyAds through notifyLoaded or addToPool, while invalidate, clear and release prune, empty or
 * stop the pool and its jobs.
 */
package com.ellaria.tune.ads.internal

import android.content.Context
import com.ellaria.tune.ads.AdAdapter
import com.ellaria.tune.ads.AdConstants
import com.ellaria.tune.ads.AdContent
import com.ellaria.tune.ads.AdEventKeys
import com.ellaria.tune.ads.AdHost
import com.ellaria.tune.ads.AdKeys
import com.ellaria.tune.ads.AdLoader
import com.ellaria.tune.ads.AdRenderer
import com.ellaria.tune.ads.AdmobUnit
import com.ellaria.tune.ads.AdsError
import com.ellaria.tune.ads.AdsManager
import com.ellaria.tune.ads.AdsPage
import com.ellaria.tune.ads.BannerUnit
import com.ellaria.tune.ads.LoadedAd
import com.ellaria.tune.ads.MaxUnit
import java.util.Collections
import java.util.LinkedList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 广告加载类
 */
internal class SwiftAdsLoader<T : LoadedAd> constructor(
    val context: Context,
    val page: AdsPage,
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main),
    private val extras: MutableMap<String, Any?> = mutableMapOf(),
) : AdLoader<T> {
    /**
     * Returns a failed Result for the no-unit, blocked, AdsError-from-adapter and timeout cases,
     * and reports each of these as an analytics event carrying the page name and the config event
     * name.
     */
    suspend fun loadInternal(): Result<LoadedAd> {
        // AdMob units are preferred over the page's other units
        val selectedAdUnit = page.admobUnits.firstOrNull() ?: page.maxUnits.firstOrNull()
        // Only a page with both unit lists empty reaches here, so the event has no platform key.
        if (selectedAdUnit == null) {
            AdsManager.flowEvent(AdConstants.analyticsTag, null) {
                put(AdEventKeys.SUCCESS, false)
                put(AdEventKeys.PAGE_NAME, page.pageName)
                put(AdEventKeys.EVENT_NAME, AdsManager.config.eventName)
                put(AdEventKeys.MESSAGE, "adUnit not found")
            }
            return Result.failure(AdsError("adUnit not found"))
        }
        // The load checks run on the IO dispatcher; first is the block flag and second is the
        // reason placed in the message.
        val blocked = scope.async(Dispatchers.IO) { LoadInternalCheck(this@SwiftAdsLoader).runChecks() }.await()

        if (blocked.first) {
            AdsManager.flowEvent(AdConstants.analyticsTag, null) {
                put(AdEventKeys.SUCCESS, false)
                put(AdKeys.platformKey, selectedAdUnit.platform)
                put(AdEventKeys.PAGE_NAME, page.pageName)
                put(AdEventKeys.EVENT_NAME, AdsManager.config.eventName)
                put(AdEventKeys.MESSAGE, "blocked by swift analytics: ${blocked.second}")
            }
            return Result.failure(AdsError("blocked by swift analytics: ${blocked.second}"))
        }

        // A fresh map is built for each load, so the unit keys added below never write into
        // extras. Caller keys go in first, and a caller key with the same name, such as type, is
        // replaced by the unit's value.
        val extrasWithConfig = mutableMapOf<String, Any?>()
        extrasWithConfig.putAll(extras)

        // Only AdsError is caught here; any other exception from the adapter lookup leaves this
        // method.
        val adapter: AdAdapter = try {
            AdsManager.getOrCreatePlatformAdapter(context, selectedAdUnit.platform)
        } catch (e: AdsError) {
            AdsManager.flowEvent(AdConstants.analyticsTag, null) {
                put(AdEventKeys.SUCCESS, false)
                put(AdKeys.platformKey, selectedAdUnit.platform)
                put(AdEventKeys.PAGE_NAME, page.pageName)
                put(AdEventKeys.EVENT_NAME, AdsManager.config.eventName)
                put(AdEventKeys.MESSAGE, e.message ?: "unsupported platform")
            }
            return Result.failure(e)
        }

        // A platform other than admob or max adds no unit keys, so its load runs with the caller's
        // extras only.
        when (selectedAdUnit.platform) {
            "admob" -> {
                val admob = selectedAdUnit as AdmobUnit
                extrasWithConfig.putAll(
                    mapOf(
                        "adUnitId" to admob.adUnitId,
                        "type" to admob.type,
                        "platform" to admob.platform,
                        "collapsibleType" to admob.collapsibleType,
                        "nativeAdChoicesLocation" to admob.nativeAdChoicesLocation
                    )
                )
            }

            "max" -> {
                val max = selectedAdUnit as MaxUnit
                extrasWithConfig.putAll(
                    mapOf(
                        "adUnitId" to max.adUnitId,
                        "type" to max.type,
                        "platform" to max.platform,
                        "enableCustomNative" to max.enableCustomNative,
                        "enableAutoRefresh" to max.enableAutoRefresh
                    )
                )
            }
        }

        val start = System.currentTimeMillis()
        var loadedTime = start
        // The load is started as its own child of scope, not inside the timeout block, so a
        // timeout cancels only the wait and the load keeps running.
        val loadAction = scope.async {
            @Suppress("UNCHECKED_CAST") loadWithAdapter(adapter, extrasWithConfig as Map<String, Any>)
        }
        var timeout = false
        // withTimeoutOrNull gives null only when page.timeOutMs passes, because the awaited Result
        // is never null. Example: with timeOutMs 3000 and a load taking 5000 ms, the caller gets
        // load timeout at about 3000 ms.
        val inTimeResult = withTimeoutOrNull(page.timeOutMs) {
            loadAction.await()
        } ?: run {
            timeout = true
            Result.failure(AdsError("load timeout"))
        }

        // /01 适配平台广告
        val toLoadedAd: (AdContent) -> LoadedAd = { value ->
            when (value) {
                is BannerUnit -> BannerAd(context, value, page)
                is AdRenderer -> RendererAd(context, value, page)
                is AdHost -> HostAd(context, value, page)
                else -> throw AdsError("Ads transform Error")
            }.also {
                // The lambda captures loadedTime, so the success event below reads the moment the
                // content was wrapped.
                loadedTime = System.currentTimeMillis()
                it.loadedTime = loadedTime
            }
        }
        // mapCatching turns an AdsError from an unknown AdContent type, or any throw from an ad
        // constructor, into a failed Result.
        val loadedAd = inTimeResult.mapCatching(toLoadedAd)

        // This runs after the method has returned. On timeout it first waits for the late load and
        // then reports loadedAd, which at that point holds the load timeout failure.
        scope.launch {
            if (timeout) {
                // a load that finishes after the timeout is still converted
                loadAction.await().mapCatching(toLoadedAd)
            }
            if (loadedAd.isFailure) {
                AdsManager.flowEvent(AdConstants.analyticsTag, null) {
                    put(AdEventKeys.SUCCESS, false)
                    put(AdKeys.platformKey, selectedAdUnit.platform)
                    put(AdEventKeys.PAGE_NAME, page.pageName)
                    put(AdEventKeys.EVENT_NAME, AdsManager.config.eventName)
                    put(AdEventKeys.MESSAGE, loadedAd.exceptionOrNull()?.message ?: "load failed")
                }
            } else {
                AdsManager.flowEvent(AdConstants.analyticsTag, null) {
                    put(AdEventKeys.SUCCESS, true)
                    put(AdKeys.platformKey, selectedAdUnit.platform)
                    put(AdEventKeys.PAGE_NAME, page.pageName)
                    put(AdEventKeys.EVENT_NAME, AdsManager.config.eventName)
                    // The duration runs from just before the load started to the moment toLoadedAd
                    // ran. For example, start 1000 and a wrap at 1850 give 850.
                    put(AdEventKeys.DURATION, loadedTime - start)
                }
            }
        }
        return loadedAd

    }

    /** Loaded ads waiting to be served, and loads that fetch may wait for. */
    val readyAds = LinkedList<LoadedAd>()
    val pendingLoads = LinkedList<Deferred<Result<LoadedAd>>>()
    /**
     * The list is synchronized, so single add and remove calls from different threads do not
     * corrupt it; iterating it still needs a copy, as release makes.
     */
    val jobs: MutableList<Job> = Collections.synchronizedList(mutableListOf())

    /**
     * These getters read page on every access, so a change there shows up in the next fill.
     */
    val targetCount get() = page.preloadFillCount
    val maxJobs get() = page.preloadConcurrency
    val retryOnFailure = true
    var failureCount = 0

    fun addToPool(ad: LoadedAd) {
        readyAds.add(ad)
    }

    /** Tops the pool up again after an ad was taken or a load ended. */
    fun notifyChanged() {
        // A new counter is passed on each call, so no count carries over between fills.
        fillPool(scope, Ref.IntRef())
    }

    fun fillPoolJob(job: Job, loader: SwiftAdsLoader<T>) {
        // This acts on the given loader's list, which need not be this one.
        loader.jobs.remove(job)
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun loadAd(): Result<T> = (this as SwiftAdsLoader<LoadedAd>).fetch() as Result<T>

    override fun clear() {
        // Drops ready ads only; running jobs and extras stay.
        readyAds.clear()
    }

    override fun release() {
        clear()
        // Cancels from a copy, so changes to jobs during cancellation do not disturb the loop,
        // then empties the list.
        jobs.toList().forEach { it.cancel() }
        jobs.clear()
    }

    /**
     * An empty pool, or one holding only expired ads, gives false.
     */
    override fun hasCache(): Boolean = readyAds.any { !it.isExpired }

    override fun setCache(entity: Any?, key: String) {
        // A null entity removes the key; entries stored here are copied into the extras of every
        // later load.
        if (entity == null) extras.remove(key) else extras[key] = entity
    }

    override fun invalidate() {
        // Expired ads are dropped first, then the pool is refilled.
        readyAds.removeAll { it.isExpired }
        notifyChanged()
    }

    companion object {
        /**
         * Adds a finished ad to the given loader's pool without starting a refill.
         */
        fun notifyLoaded(loader: SwiftAdsLoader<*>, loaded: LoadedAd) {
            loader.addToPool(loaded)
        }
    }
}
