/*
 * Wraps a mobile ads SDK NativeAd so its events reach the parent's base listener and its assets
 * can be rendered into an inflated layout. Construction wires the event callback and passes the
 * response info to the parent; createView then builds a view tree bound to the same ad. A null ad
 * forwards no events and renders as an empty FrameLayout.
 */
package com.ellaria.tune.ads.admob

import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdEventCallback
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import com.brivono.track.find.gps.R
import com.ellaria.tune.ads.AdRenderer
import video.VideoEventForwarder

class AdmobNativeAd(
    private val context: Context,
    private val layoutRes: Int,
    adUnit: String,
    adsType: String,
    private val nativeAd: NativeAd?
) : AdMobBaseAd(adUnit, adsType), AdRenderer {

    init {
        // A failed full-screen show is reported the same as a dismissal, and a paid event both
        // records the value and reports the ad as shown.
        val callback = object : NativeAdEventCallback {
            override fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {
                baseListener?.onAdClosed()
            }

            override fun onAdDismissedFullScreenContent() {
                baseListener?.onAdClosed()
            }

            override fun onAdImpression() {
                baseListener?.onAdImpression()
            }

            override fun onAdClicked() {
                baseListener?.onAdClicked()
            }

            override fun onAdPaid(adValue: AdValue) {
                setAdValue(adValue)
                baseListener?.onAdShown()
            }
        }

        // With a null ad this assignment is skipped, so no events are forwarded.
        nativeAd?.adEventCallback = callback

        val responseInfo = nativeAd?.responseInfo
        // responseInfo is null when the ad is null, and it is passed to the parent either way.
        loadResponseInfo(responseInfo)
    }

    override fun getAd(): NativeAd? {
        return nativeAd
    }

    override fun createView(): View {
        // With no ad, callers still get a non-null view, just an empty one.
        if (nativeAd == null) {
            return FrameLayout(context)
        }

        // Fall back to the default layout when none is given.
        val finalLayout = if (layoutRes != 0) layoutRes else R.layout.a_

        val frameLayout = FrameLayout(context)

        // Attaching with true makes the inflated root a child of frameLayout, which is the view
        // returned.
        LayoutInflater.from(context).inflate(finalLayout, frameLayout, true)

        // The layout must contain a NativeAdView under this id, or the !! throws; the asset views
        // below are all optional and looked up as nullable.
        val adView = frameLayout.findViewById<NativeAdView>(R.id.kk)!!

        val advertiserView = frameLayout.findViewById<TextView?>(R.id.be)
        val bodyView = frameLayout.findViewById<TextView?>(R.id.ck)
        val callToActionView: TextView? = frameLayout.findViewById<Button?>(R.id.e7)
        val headlineView = frameLayout.findViewById<TextView?>(R.id.mu)
        val iconView = frameLayout.findViewById<ImageView?>(R.id.gu)
        val priceView = frameLayout.findViewById<TextView?>(R.id.bm)
        val starRatingView = frameLayout.findViewById<RatingBar?>(R.id.bn)
        val storeView = frameLayout.findViewById<TextView?>(R.id.bo)
        val mediaView = frameLayout.findViewById<MediaView?>(R.id.jf)

        // These assignments tell the NativeAdView which view shows which asset.
        adView.advertiserView = advertiserView
        adView.bodyView = bodyView
        adView.callToActionView = callToActionView
        adView.headlineView = headlineView
        adView.iconView = iconView
        adView.priceView = priceView
        adView.starRatingView = starRatingView
        adView.storeView = storeView

        advertiserView?.text = nativeAd.advertiser
        bodyView?.text = nativeAd.body
        callToActionView?.text = nativeAd.callToAction
        headlineView?.text = nativeAd.headline

        iconView?.setImageDrawable(nativeAd.icon?.drawable)

        priceView?.text = nativeAd.price

        val starRating = nativeAd.starRating
        // A null rating leaves the bar's rating untouched; the visibility step below hides the bar
        // instead.
        if (starRating != null) {
            starRatingView?.rating = starRating.toFloat()
        }

        storeView?.text = nativeAd.store

        // Hide the optional assets the ad does not provide.
        advertiserView?.visibility = if (nativeAd.advertiser == null) View.INVISIBLE else View.VISIBLE
        // INVISIBLE rather than GONE keeps each missing asset's space, so the layout does not
        // shift.
        iconView?.visibility = if (nativeAd.icon == null) View.INVISIBLE else View.VISIBLE
        priceView?.visibility = if (nativeAd.price == null) View.INVISIBLE else View.VISIBLE
        starRatingView?.visibility = if (nativeAd.starRating == null) View.INVISIBLE else View.VISIBLE
        storeView?.visibility = if (nativeAd.store == null) View.INVISIBLE else View.VISIBLE

        // Runs after the asset views are assigned, so they are in place when the ad is bound;
        // mediaView may be null.
        adView.registerNativeAd(nativeAd, mediaView)

        val vcl = this
        val mediaContent = nativeAd.mediaContent
        val videoController = mediaContent.videoController
        // Video callbacks are attached only when there is a controller and the media actually has
        // video.
        if (videoController != null && mediaContent.hasVideoContent) {
            videoController.setVideoLifecycleCallbacks(VideoEventForwarder(vcl))
        }

        return frameLayout
    }
}
