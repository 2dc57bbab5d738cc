/*
 * Wraps a loaded SDK banner for the app's ad layer and hands it to the UI inside a Fragment.
 * Construction wires an event callback into the banner, records whether it is collapsible and
 * loads its response info, so events are reported as soon as the object exists. createFragment
 * builds the banner's view for an Activity and puts it in a BannerFragment, which destroys the
 * banner when the fragment is destroyed.
 */
package com.ellaria.tune.ads.admob

import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd as BannerHolder
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdEventCallback
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.ellaria.tune.ads.AdHost

class BannerAd(
    private val context: Context,
    adUnit: String,
    adsType: String,
    private val adHolder: BannerHolder?
) : AdMobBaseAd(adUnit = adUnit, adsType = adsType), AdHost {

    init {
        // Each callback relays to baseListener through a safe call, so events that arrive while no
        // listener is set are dropped.
        val listener = object : BannerAdEventCallback {
            override fun onAdClicked() {
                baseListener?.onAdClicked()
            }

            override fun onAdDismissedFullScreenContent() {
                baseListener?.onAdClosed()
            }

            override fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {
                // A show failure here reports a close without recording any error details, unlike
                // the full-screen listener.
                baseListener?.onAdClosed()
            }

            // A paid event reports onAdShown, as in the other formats.
            override fun onAdImpression() {
                baseListener?.onAdImpression()
            }

            override fun onAdPaid(value: AdValue) {
                setAdValue(value)
                baseListener?.onAdShown()
            }
        }

        // With no banner, the collapsible flag is stored as false rather than left out.
        putInfo(adHolder?.isCollapsible == true, "admob_banner_collapsible")
        adHolder?.adEventCallback = listener
        loadResponseInfo(adHolder?.responseInfo)
    }

    override fun getAd(): Any? {
        return adHolder
    }

    override fun createFragment(activity: Activity): Fragment {
        val adHolder = adHolder
        // The view is built against the given Activity, and a null banner leaves adView null.
        val adView = adHolder?.getView(activity)

        val fragment = BannerFragment()
        if (!fragment.isAdded && fragment.adView == null) {
            fragment.bannerAd = adHolder
            fragment.adView = adView
        }

        return fragment
    }

    class BannerFragment : Fragment() {
        var bannerAd: BannerHolder? = null
        var adView: View? = null

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            // Without a supplied view, an empty FrameLayout is returned so the fragment still has
            // a View.
            return adView ?: FrameLayout(requireContext())
        }

        override fun onDestroy() {
            super.onDestroy()
            // The banner's lifetime ends with this fragment's, so the same BannerHolder should not
            // be shown again afterwards.
            bannerAd?.destroy()
        }
    }
}
