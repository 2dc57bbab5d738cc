/*
 * Keeps one initialized ad adapter per platform and one ad loader per configured page, and
 * broadcasts ad events. Callers ask getAdLoader for a page by name. It checks that the page exists
 * in the active config and that consent is valid; if either check fails, it emits a
 * "st_ad_load_fail" event and returns an EmptyAdLoader. Platform adapters are built lazily under a
 * mutex and cached, always reading overrideConfig first when it is set.
 */
package com.ellaria.tune.ads

import android.content.Context
import android.text.TextUtils
import com.ellaria.tune.ads.admob.AdmobAdapter
import com.ellaria.tune.ads.internal.SwiftAdsLoader
import com.ellaria.tune.ads.max.MaxAdapter
import com.ellaria.tune.consent.PrefKeys
import com.ellaria.tune.consent.SwiftConsentManager
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * adapter及loader管理器
 */
internal object AdsManager {

    var overrideConfig: AdsConfig? = null

    val defaultConfig = com.ellaria.tune.ads.config

    val config: AdsConfig
        get() {
            return overrideConfig ?: defaultConfig
        }

    /**
     * KEY = PLATFORM  平台集成工具
     */
    private val adsAdapterMap = Collections.synchronizedMap(mutableMapOf<String, AdAdapter>())


    @Throws(AdsError::class)
    suspend fun getOrCreatePlatformAdapter(
        context: Context,
        platform: String,
    ): AdAdapter {
        // Lock-free fast path; the lookup is repeated inside the lock so two concurrent first
        // callers cannot both create and init an adapter.
        adsAdapterMap[platform]?.let { return it }

        return mutex.withLock {
            adsAdapterMap[platform]?.let { return it }

            val newAdapter = createNewsAdapter(context, platform)
            adsAdapterMap[platform] = newAdapter
            newAdapter
        }
    }

    /**
     * KEY = PAGE
     */
    private val loaderMap = Collections.synchronizedMap(mutableMapOf<String, AdLoader<out LoadedAd>>())

    /**
     * With no replay or buffer, an event emitted while nobody is collecting is lost.
     */
    val eventFlow = MutableSharedFlow<AdEvent>()
    private val scope = CoroutineScope(Dispatchers.Main)

    private val mutex = Mutex()

    /**
     * 事件发送
     */
    fun flowEvent(eventName: String, loadedAd: LoadedAd?, propertiesBlock: MutableMap<String, Any?>.() -> Unit) {
        val event = AdEvent(
            eventName = eventName,
            params = buildMap<String, Any?> { propertiesBlock() },
            loadedAd = loadedAd
        )

        // Launching lets non-suspending code send events; the params map is already built before
        // the coroutine runs.
        scope.launch {
            eventFlow.emit(event)
        }
    }

    /**
     * An unknown platform throws from the first when, so the second when's else branch cannot be
     * reached. If init fails, this throws before getOrCreatePlatformAdapter stores anything, so
     * the next call retries.
     */
    suspend fun createNewsAdapter(context: Context, platform: String): AdAdapter {
        val configMap = when (platform) {
            "admob" -> this.config.admob.platformToMap()
            "max" -> this.config.max.platformToMap()
            else -> throw AdsError("unsupported platform")
        }

        val adapter = when (platform) {
            "admob" ->  AdmobAdapter()
            "max" ->  MaxAdapter()
            else -> throw IllegalStateException("Unsupported platform logic should never reach here")
        }
        val initResult = adapter.init(context, configMap)
        if (initResult.isFailure) {
            throw AdsError(initResult.exceptionOrNull()?.message ?: "unknown error")
        }
        return adapter
    }

    fun <T : LoadedAd> getAdLoader(context: Context, pageName: String): AdLoader<T> {
        // Pages are matched by name in list order, so the first duplicate wins.
        val page = this.config.pages.find { TextUtils.equals(it.pageName, pageName) }
        if (page == null) {
            flowEvent("st_ad_load_fail", loadedAd = null) {
                put("eventType", "page not found")
                put("pageName", pageName)
                put("adUnit", "")
            }
            return EmptyAdLoader()
        }
        //检测是否已获取同意
        if (
            (SwiftConsentManager.sharedPreferences.getBoolean(
                PrefKeys.consentKey,
                false
            ) && (System.currentTimeMillis() - SwiftConsentManager.sharedPreferences.getLong(
                PrefKeys.consentTimeKey,
                0
            )) <= SwiftConsentManager.maxConsentAgeMillis)
            || SwiftConsentManager.consentInformation?.canRequestAds() == true
        ) {
            //准备就绪

        } else {
            // Reached unless the stored consent flag is true and younger than maxConsentAgeMillis,
            // or consentInformation allows requests. A missing timestamp reads as 0, making its
            // age far too large.
            flowEvent("st_ad_load_fail", loadedAd = null) {
                put("eventType", "consent not valid")
                put("pageName", pageName)
                put("adUnit", "")
            }
            return EmptyAdLoader()
        }

        // Cache lookup happens only after consent passes, and EmptyAdLoader is never cached. The
        // unchecked cast means each page must always be requested with the same T.
        @Suppress("UNCHECKED_CAST") val cacheLoader = loaderMap[page.pageName] as AdLoader<T>?
        if (cacheLoader != null) {
            //页面已缓存
            return cacheLoader
        }

        //创建页面加载器
        return SwiftAdsLoader<T>(context = context.applicationContext, page = page)
            .also { loaderMap[page.pageName] = it }
    }

    /**
     * 广告为加载类型 空实现
     */
    class EmptyAdLoader<T : LoadedAd> : AdLoader<T> {
        /**
         * Fails with "page not found" even when returned for invalid consent.
         */
        override suspend fun loadAd(): Result<T> {
            return Result.failure(AdsError("page not found"))
        }

        override fun clear() {

        }

        override fun release() {

        }

        override fun hasCache(): Boolean {
            return false
        }

        override fun setCache(entity: Any?, key: String) {

        }

        override fun invalidate() {
        }
    }
}
