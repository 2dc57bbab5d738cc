/*
 * Suspends until the deferred ad load finishes and returns its result unchanged.
 */
package com.ellaria.tune.ads.internal

import com.ellaria.tune.ads.AdContent
import kotlinx.coroutines.Deferred

internal suspend fun awaitInTimeResult(loadAction: Deferred<Result<AdContent>>): Result<AdContent> {
    return loadAction.await()
}
