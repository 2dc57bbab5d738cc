package com.ellaria.tune.ads.internal

import com.ellaria.tune.ads.LoadedAd
import kotlinx.coroutines.Deferred

suspend fun SwiftAdsLoader<LoadedAd>.awaitPoolLoad(
    deferred: Deferred<Result<LoadedAd>>
) {
    val result = deferred.await()
    if (result.isFailure && retryOnFailure) failureCount++

    if (pendingLoads.remove(deferred)) {
        result.getOrNull()?.let { addToPool(it) }
    }
}
