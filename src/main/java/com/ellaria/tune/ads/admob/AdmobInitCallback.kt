package com.ellaria.tune.ads.admob

import ads_mobile_sdk.d71
import jmzAwXJe7bBL.n2HOjJhRrf9C6
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Bridges the SDK initialization callback into a suspended coroutine by resuming it exactly once.
 */
class AdmobInitCallback(
    private val continuation: Continuation<Result<Boolean>>
) : n2HOjJhRrf9C6 {
    override fun mvgO1trTo6O0rHrkJ08qedIf(it: d71) {
        // Reports success regardless of the argument's contents; a second call would throw
        // IllegalStateException.
        continuation.resume(
            Result.success(true)
        )
    }
}
