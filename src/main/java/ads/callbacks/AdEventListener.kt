/*
 * Receives ad events and load failures; both callbacks default to doing nothing.
 */
package ads.callbacks

import ads_mobile_sdk.ro1
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError

interface AdEventListener {

    fun onAdEvent(event: ro1) {}

    fun onAdLoadFailed(adError: LoadAdError) {}
}
