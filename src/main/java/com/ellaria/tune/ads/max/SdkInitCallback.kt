/*
 * Resumes a waiting coroutine with success once AppLovin SDK initialization finishes. The
 * configuration passed in is ignored, even when null.
 */
package com.ellaria.tune.ads.max

import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class SdkInitCallback (private val continuation: Continuation<Result<Unit>>) :
    AppLovinSdk.SdkInitializationListener {
    override fun onSdkInitialized(sdkConfig: AppLovinSdkConfiguration?) {
        continuation.resume(Result.success(Unit))
    }
}
