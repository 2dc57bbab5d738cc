/*
 * Keeps the loader's pool of ready ads filled by launching load jobs and by moving the results of
 * pending loads into the pool.
 */
package com.ellaria.tune.ads.internal

import com.ellaria.tune.ads.LoadedAd
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch

internal suspend fun SwiftAdsLoader<LoadedAd>.awaitPoolLoad(
    deferred: Deferred<Result<LoadedAd>>
) {
    val result = deferred.await()
    // Failures are counted only when retryOnFailure is set.
    if (result.isFailure && retryOnFailure) failureCount++

    if (pendingLoads.remove(deferred)) {
        result.getOrNull()?.let { addToPool(it) }
    }
}

// Starts load jobs until loaded plus running ads reach the target, without exceeding the job limit.
internal fun <T : LoadedAd> SwiftAdsLoader<T>.fillPool(
    scope: CoroutineScope,
    runCount: Ref.IntRef,
) {
    // Example: with targetCount 3, one job and one ready ad, a single job is launched, provided
    // maxJobs is above 1.
    while (targetCount > jobs.count() + readyAds.count()) {
        if (maxJobs <= jobs.count()) break

        // Loads run in the loader's own scope, while the watcher below runs in the caller's scope.
        val job = this.scope.launch {
            loadInternal().onSuccess { addToPool(it) }
        }
        jobs.add(job)

        scope.launch {
            job.join()
            fillPoolJob(job, this@fillPool)
        }

        // The caller's counter goes up once for each job launched.
        runCount.element++
    }
}
