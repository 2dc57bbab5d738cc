package com.ellaria.tune.ads.internal

import com.ellaria.tune.ads.AdConstants
import com.ellaria.tune.ads.AdEventKeys
import com.ellaria.tune.ads.AdKeys
import com.ellaria.tune.ads.AdsManager
import com.ellaria.tune.ads.LoadedAd
import kotlinx.coroutines.async

/**
 * Order is ready pool, then a running load, then a fresh load; each path records one event and
 * calls notifyChanged before returning.
 */
suspend fun SwiftAdsLoader<LoadedAd>.fetch(): Result<LoadedAd> {
    val start = System.currentTimeMillis()

    // Serve an already loaded ad first
    if (readyAds.isNotEmpty()) {
        readyAds.sortWith(AdComparator())
        // Checked again after sorting, so remove is only reached on a non-empty pool.
        if (readyAds.isNotEmpty()) {
            // Takes the head after sorting by AdComparator, so the comparator decides which ready
            // ad is served.
            val cached = readyAds.remove()
            AdsManager.trackEvent(AdConstants.EVENT.value, cached) { data ->
                data[AdEventKeys.loaderId()] = config.id
                data[AdEventKeys.STATUS.value] = "cache"
                data[AdEventKeys.success()] = true
                data[AdKeys.platformKey()] = cached.platform
                data[AdKeys.extraKey()] = cached.extra(AdKeys.extraKey()) ?: ""
            }
            notifyChanged()
            return Result.success(cached)
        }
    }

    // Then wait for a load that is already running
    if (pendingLoads.isNotEmpty()) {
        val pending = pendingLoads.remove()
        val result = pending.await()
        // If the awaited load failed, it is already dequeued and the code falls through to a fresh
        // load.
        result.getOrNull()?.let { content ->
            AdsManager.trackEvent(AdConstants.EVENT.value, content) { data ->
                data[AdEventKeys.loaderId()] = config.id
                data[AdEventKeys.STATUS.value] = "running"
                data[AdEventKeys.success()] = true
                data[AdKeys.platformKey()] = content.platform
                // Duration counts from entry to fetch, including the wait on the running load.
                data[AdEventKeys.DURATION.value] = System.currentTimeMillis() - start
                data[AdKeys.extraKey()] = content.extra(AdKeys.extraKey()) ?: ""
            }
            notifyChanged()
            return Result.success(content)
        }
    }

    // Otherwise start a fresh load
    val deferred = scope.async { loadInternal(this@fetch) }
    val result = deferred.await()

    AdsManager.trackEvent(AdConstants.EVENT.value, content = result.getOrNull()) { data ->
        data[AdEventKeys.loaderId()] = config.id
        data[AdEventKeys.STATUS.value] = "load"
        data[AdEventKeys.success()] = result.isSuccess
        data[AdKeys.platformKey()] = result.getOrNull()?.platform.orEmpty()
        data[AdKeys.extraKey()] = result.getOrNull()?.extra(AdKeys.extraKey()) ?: ""
        data[AdEventKeys.DURATION.value] = System.currentTimeMillis() - start
        // The error field is set only when the load failed with a non-null message.
        result.exceptionOrNull()?.message?.let { data["error"] = it }
    }

    notifyChanged()
    return result
}
