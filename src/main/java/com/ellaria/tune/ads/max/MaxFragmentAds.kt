/*
 * Loads a MAX banner through a suspended call and shows it in a Fragment. requestBanner builds a
 * new MaxAdView whose MaxBannerAdForwarder fills adView and maxAd on success. createFragment hands
 * those to a BannerFragment, so it must run after a successful load or the fragment shows an empty
 * frame. Display, hide, click and display-failure events reach callback through the shared
 * listener.
 */
package com.ellaria.tune.ads.max

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.ellaria.tune.ads.AdHost
import kotlinx.coroutines.suspendCancellableCoroutine

internal class MaxFragmentAds(
    val context: Context,
    adUnitId: String?,
    adsType: String,
) : AbstractMaxAd(adUnitId, adsType), AdHost {

    var adView: MaxAdView? = null

    /**
     * Load events are left empty because the forwarder overrides them. A display failure is
     * reported as a close.
     */
    val listener = object : MaxAdViewAdListener {
        override fun onAdLoaded(ad: MaxAd) {}
        override fun onAdDisplayed(ad: MaxAd) {
            callback?.onAdImpression()
        }

        override fun onAdHidden(ad: MaxAd) {
            callback?.onAdClosed()
        }

        override fun onAdClicked(ad: MaxAd) {
            callback?.onAdClicked()
        }

        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {}
        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            callback?.onAdClosed()
        }

        override fun onAdExpanded(ad: MaxAd) {}
        override fun onAdCollapsed(ad: MaxAd) {}
    }

    /**
     * The context and adUnitId parameters build the view, not the class values. Cancelling the
     * caller does not stop the load.
     */
    suspend fun requestBanner(context: Context?, adUnitId: String?, autoRefresh: Boolean): Result<MaxAdView> =
        suspendCancellableCoroutine { continuation ->
            MaxAdView(adUnitId, context).apply {
                setListener(MaxBannerAdForwarder(this@MaxFragmentAds, this, continuation))
                if (autoRefresh) {
                    startAutoRefresh()
                } else {
                    setExtraParameter("allow_pause_auto_refresh_immediately", "true")
                    stopAutoRefresh()
                }
                loadAd()
            }
        }

    override fun getAd(): Any? {
        return adView
    }

    override fun createFragment(activity: Activity): Fragment {
        return BannerFragment().apply {
            // A freshly built fragment is never added and has no view, so both checks pass and it
            // takes the current view and ad. These are null before a load.
            if (!isAdded && adView == null) {
                adView = this@MaxFragmentAds.adView
                ad = this@MaxFragmentAds.maxAd
            }
        }
    }

    class BannerFragment : Fragment() {

        var adView: MaxAdView? = null
        var ad: MaxAd? = null

        override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
        ): View {
            val context = requireContext()
            val container =
                FrameLayout(context).also {
                    adView?.let { view ->
                        val adHeight = ad?.size?.height ?: 0
                        // An ad height of 50 dp at density 2.75 gives 50 * 2.75 + 0.5 = 138.0, so
                        // 138 px. A missing or non-positive height falls back to WRAP_CONTENT.
                        val heightPx = if (adHeight <= 0) {
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        } else {
                            (adHeight * requireContext().resources.displayMetrics.density + 0.5f).toInt()
                        }

                        (view.parent as? ViewGroup)?.removeView(view)
                        // The view is first removed from any earlier parent, since addView throws
                        // if it already has one.
                        it.addView(
                            view,
                            FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                heightPx
                            )
                        )
                    }
                }
            return container
        }

        override fun onDestroy() {
            super.onDestroy()
            // The view handed over by createFragment ends its life with this fragment, while the
            // banner's adView field still points to it.
            adView?.let {
                // stop ads auto refresh
                it.stopAutoRefresh()
                it.destroy()
            }
        }
    }
}
