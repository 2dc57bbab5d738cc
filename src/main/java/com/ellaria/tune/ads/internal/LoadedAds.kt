/*
 * Wraps each display kind of platform ad into a BaseAd for a page and exposes its display call by
 * casting the stored ad back to its kind; AdComparator orders loaded ads by expiry.
 */
package com.ellaria.tune.ads.internal

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.ellaria.tune.ads.AdCallback
import com.ellaria.tune.ads.AdHost
import com.ellaria.tune.ads.AdRenderer
import com.ellaria.tune.ads.AdsPage
import com.ellaria.tune.ads.BannerUnit
import com.ellaria.tune.ads.NativeAdContent

/** A loaded full-screen ad: shows it and reports when it is gone. */
class BannerAd internal constructor(context: Context, ad: BannerUnit, page: AdsPage) : BaseAd(context, page, ad) {
    fun show(activity: Activity, onClosed: () -> Unit) {
        // Attached before show, so a close that follows the show still reaches onClosed; the other
        // events keep their empty defaults.
        setListener(object : AdCallback {
            override fun onAdClosed() = onClosed()
        })
        (middlewareAds as BannerUnit).show(activity)
    }
}

/** A loaded native ad. */
class RendererAd internal constructor(context: Context, ad: AdRenderer, page: AdsPage) :
    BaseAd(context, page, ad), NativeAdContent {
    override fun createView(): View? = (middlewareAds as AdRenderer).createView()
}

/** A loaded banner ad, shown in a fragment. */
class HostAd internal constructor(context: Context, ad: AdHost, page: AdsPage) : BaseAd(context, page, ad) {
    fun createFragment(activity: Activity): Fragment = (middlewareAds as AdHost).createFragment(activity)
}

/** Serves the ready ad that expires first. */
class AdComparator : Comparator<com.ellaria.tune.ads.LoadedAd> {
    /**
     * Ascending expiry: 100 against 200 gives a negative result, so the ad that expires at 100
     * sorts first.
     */
    override fun compare(a: com.ellaria.tune.ads.LoadedAd, b: com.ellaria.tune.ads.LoadedAd) =
        a.expiryTime.compareTo(b.expiryTime)
}
