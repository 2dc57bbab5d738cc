/*
 * Calls the adapter load method that matches the page's ad style, passing the loader's context and
 * config, and returns that result as AdContent.
 */
package com.ellaria.tune.ads.internal

import android.content.Context
import com.ellaria.tune.ads.AdAdapter
import com.ellaria.tune.ads.AdContent
import com.ellaria.tune.ads.AdStyle
import com.ellaria.tune.ads.LoadedAd

internal suspend fun <T : LoadedAd> SwiftAdsLoader<T>.loadWithAdapter(
    adapter: AdAdapter,
    config: Map<String, Any>
): Result<AdContent> {
    // A cast that fails inside map throws rather than returning a failure.
    return when (page.style) {
        AdStyle.ACTIVITY -> adapter.loadActivityAds(context, config)
        AdStyle.VIEW -> adapter.loadViewAds(context, config)
        AdStyle.FRAGMENT -> adapter.loadFragmentAds(context, config)
    }.map { it as AdContent }
}
