/*
 * Adapts the ads SDK's adapter-initialization listener to a suspended coroutine, resuming it with
 * a successful true result once initialization completes.
 */
package com.ellaria.tune.ads.admob

import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationStatus
import com.google.android.libraries.ads.mobile.sdk.initialization.OnAdapterInitializationCompleteListener
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class AdmobInitCallback(
    private val continuation: Continuation<Result<Boolean>>
) : OnAdapterInitializationCompleteListener {
    /**
     * The status argument is never read.
     */
    override fun onAdapterInitializationComplete(it: InitializationStatus) {
        continuation.resume(
            Result.success(true)
        )
    }
}
