/*
 * Returns an ad for the loader's page, trying in turn the best-ranked ready ad, then an ad from a
 * pending load taken from pendingLoads, then a fresh load. Each path logs an analytics event whose
 * status records which path supplied the ad, and calls notifyChanged before returning.
 */
package com.ellaria.tune.ads.internal

import com.ellaria.tune.ads.AdConstants
import com.ellaria.tune.ads.AdEventKeys
import com.ellaria.tune.ads.AdKeys
import com.ellaria.tune.ads.AdsManager
import com.ellaria.tune.ads.LoadedAd
import kotlinx.coroutines.async

internal suspend fun SwiftAdsLoader<LoadedAd>.fetch(): Result<LoadedAd> {
    val start = System.currentTimeMillis()

    // Serve an already loaded ad first
    if (readyAds.isNotEmpty()) {
        // Sorting with AdComparator puts the preferred ad at the head, so remove() takes that one.
        readyAds.sortWith(AdComparator())
        if (readyAds.isNotEmpty()) {
            val cached = readyAds.remove()
            // Cache hits log no duration, since nothing was waited on.
            AdsManager.flowEvent(AdConstants.analyticsTag, cached) { val data = this
                data[AdEventKeys.PAGE_NAME] = page.pageName
                data[AdEventKeys.STATUS] = "cache"
                data[AdEventKeys.SUCCESS] = true
                data[AdKeys.platformKey] = cached.platform
                data[AdKeys.extraKey] = cached.getExtra(AdKeys.extraKey) ?: ""
            }
            notifyChanged()
            return Result.success(cached)
        }
    }

    // Then wait for a load that is already running
    if (pendingLoads.isNotEmpty()) {
        // Taking the load out of pendingLoads here stops awaitPoolLoad from also adding the same
        // ad to the pool.
        val pending = pendingLoads.remove()
        val result = pending.await()
        // If the pending load failed, execution falls through to a fresh load instead of returning
        // that failure.
        result.getOrNull()?.let { content ->
            AdsManager.flowEvent(AdConstants.analyticsTag, content) { val data = this
                data[AdEventKeys.PAGE_NAME] = page.pageName
                data[AdEventKeys.STATUS] = "running"
                data[AdEventKeys.SUCCESS] = true
                data[AdKeys.platformKey] = content.platform
                // Duration runs from the start of fetch, so it includes the time spent awaiting
                // the pending load.
                data[AdEventKeys.DURATION] = System.currentTimeMillis() - start
                data[AdKeys.extraKey] = content.getExtra(AdKeys.extraKey) ?: ""
            }
            notifyChanged()
            return Result.success(content)
        }
    }

    // Otherwise start a fresh load
    val deferred = scope.async { loadInternal() }
    // The fresh load is awaited directly, so its result, success or failure, is what fetch
    // returns.
    val result = deferred.await()

    AdsManager.flowEvent(AdConstants.analyticsTag, loadedAd = result.getOrNull()) { val data = this
        data[AdEventKeys.PAGE_NAME] = page.pageName
        data[AdEventKeys.STATUS] = "load"
        data[AdEventKeys.SUCCESS] = result.isSuccess
        data[AdKeys.platformKey] = result.getOrNull()?.platform.orEmpty()
        data[AdKeys.extraKey] = result.getOrNull()?.getExtra(AdKeys.extraKey) ?: ""
        data[AdEventKeys.DURATION] = System.currentTimeMillis() - start
        // The error key is set only when the load failed with a non-null message.
        result.exceptionOrNull()?.message?.let { data["error"] = it }
    }

    notifyChanged()
    return result
}
