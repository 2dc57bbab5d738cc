/*
 * Completes one load attempt for a SwiftAdsLoader and reports its analytics event. If the first
 * result failed because of a timeout, it waits for the still-running adapter load, converts the
 * content with transform and notifies the loader of a success. It then sends one event through
 * AdsManager.flowEvent: a success event carries the ad's own event params, and a failure event
 * carries platform, page name and error message. Both events record loadEnd.element minus
 * loadStart, as the caller has set them.
 */
package com.ellaria.tune.ads.internal

import com.ellaria.tune.ads.AdConstants
import com.ellaria.tune.ads.AdEventKeys
import com.ellaria.tune.ads.AdKeys
import com.ellaria.tune.ads.AdContent
import com.ellaria.tune.ads.AdUnit
import com.ellaria.tune.ads.AdsManager
import com.ellaria.tune.ads.LoadedAd
import kotlinx.coroutines.Deferred
import kotlin.jvm.internal.Ref

internal suspend fun <T : LoadedAd> SwiftAdsLoader<T>.handleLoadResult(
    result: Result<T>,
    timedOut: Boolean,
    loadAction: Deferred<Result<AdContent>>,
    transform: (AdContent) -> T,
    loader: SwiftAdsLoader<T>,
    loadEnd: Ref.LongRef,
    loadStart: Long,
    adUnit: AdUnit
) {
    var finalResult = result
    // After a timeout the pending load is still awaited and its outcome replaces the failure.
    if (result.isFailure && timedOut) {
        // A throwing transform becomes a failure through runCatching, so it is reported instead of
        // propagated.
        finalResult = loadAction.await().fold(
            onSuccess = { content -> runCatching { transform(content) } },
            onFailure = { error -> Result.failure<T>(error) }
        )
        finalResult.getOrNull()?.let { loaded ->
            SwiftAdsLoader.notifyLoaded(loader, loaded)
        }
    }
    val finalLoaded = finalResult.getOrNull()
    if (finalResult.isSuccess) {
        finalLoaded?.let { loaded ->
            AdsManager.flowEvent(AdConstants.analyticsTag, loaded) { val report = this
                report[AdEventKeys.SUCCESS] = true
                report[AdEventKeys.EVENT_NAME] = AdsManager.config.eventName
                report.putAll(loaded.getEventParams())
                // Example: loadStart 1000 and loadEnd.element 1450 report a duration of 450.
                report[AdEventKeys.DURATION] = loadEnd.element - loadStart
            }
        }
    } else {
        val error = finalResult.exceptionOrNull()
        // A failed Result always holds an exception, so this check only narrows the nullable type.
        if (error != null) {
            AdsManager.flowEvent(AdConstants.analyticsTag, null) { val report = this
                report[AdEventKeys.SUCCESS] = false
                report[AdKeys.platformKey] = adUnit.platform
                report[AdEventKeys.PAGE_NAME] = loader.page.pageName
                report[AdEventKeys.EVENT_NAME] = AdsManager.config.eventName
                report[AdEventKeys.DURATION] = loadEnd.element - loadStart
                // A null error message is reported as "unknown".
                report[AdEventKeys.MESSAGE] = error.message ?: "unknown"
            }
        }
    }
}
