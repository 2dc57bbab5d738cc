/*
 * Callbacks with empty defaults for a load error or a loaded, possibly null, ad.
 */
package app.ads.nativead

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError

internal interface AreaInsertionAdapter<AdT: Any> {
    fun onAdFailedToLoad(adError: LoadAdError) {}
    fun onAdLoaded(ad: AdT?) {}
}
