package com.ellaria.tune.ads.internal

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Starts load jobs until loaded plus running ads reach the target, without exceeding the job limit.
internal fun <T> SwiftAdsLoader<T>.fillPool(
    scope: CoroutineScope,
    runCount: Ref.IntRef,
) {
    while (targetCount > jobs.count() + pending.count()) {
        if (maxJobs <= jobs.count()) break

        val job = loaderScope.launch {
            loadInternal()
        }
        jobs.add(job)

        // The job is added to jobs before its completion handler can run, so fillPoolJob always
        // finds it after join.
        scope.launch {
            job.join()
            fillPoolJob(job, this@fillPool)
        }

        // runCount counts every job started across calls.
        runCount.element++
    }
}
