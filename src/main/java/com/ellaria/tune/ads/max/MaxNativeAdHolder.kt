/*
 * Loads a MAX native ad by suspending until a MaxNativeAdCallback resumes the continuation,
 * optionally rendering the ad into a bound template view. As an AdRenderer, the holder serves its
 * stored nativeAdView. It reports one impression when that view first attaches to a window, and it
 * reports clicks through nativeAdListener to callback.
 */
package com.ellaria.tune.ads.max

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.brivono.track.find.gps.R
import com.ellaria.tune.ads.AdRenderer
import kotlinx.coroutines.suspendCancellableCoroutine

class MaxNativeAdHolder(private val context: Context, adUnitId: String?, adsType: String) :
    AbstractMaxAd(adUnitId, adsType), AdRenderer, View.OnAttachStateChangeListener {

    @JvmField
    var nativeAdView: MaxNativeAdView? = null
    /**
     * Ensures onAdImpression fires at most once per holder, because the detach handler never
     * resets it.
     */
    private var attached = false

    @JvmField
    val nativeAdListener = object : MaxNativeAdListener() {
        override fun onNativeAdClicked(p0: MaxAd) {
            super.onNativeAdClicked(p0)
            callback?.onAdClicked()
        }
    }

    // When a native ad view is requested, it is bound to the given layout (or the default one).
    suspend fun loadNativeAd(
        context: Context?,
        adUnitId: String?,
        isNativeAdView: Boolean,
        nativeLayoutId: Int
    ): Result<MaxNativeAdView> = suspendCancellableCoroutine { continuation ->
        val loader = MaxNativeAdLoader(adUnitId, context)
        // The callback gets both this holder and the continuation, so the load outcome reaches the
        // suspended caller through it.
        loader.setNativeAdListener(MaxNativeAdCallback(this, continuation))
        loader.setRevenueListener(expiryTimer)
        if (isNativeAdView) {
            // A nativeLayoutId of 0 or below falls back to R.layout.bz; for example, passing 0
            // binds the default layout.
            val view = MaxNativeAdView(
                MaxNativeAdViewBinder.Builder(if (nativeLayoutId > 0) nativeLayoutId else R.layout.bz)
                    .setTitleTextViewId(R.id.qa)
                    .setBodyTextViewId(R.id.cl)
                    .setAdvertiserTextViewId(R.id.bt)
                    .setIconImageViewId(R.id.gw)
                    .setMediaContentViewGroupId(R.id.jg)
                    .setOptionsContentViewGroupId(R.id.lr)
                    .setCallToActionButtonId(R.id.e8)
                    .build(),
                context
            )
            loader.loadAd(view)
        } else {
            // Without a template view, the ad is loaded unrendered.
            loader.loadAd()
        }
    }

    override fun createView(): View {
        val nativeAdView = nativeAdView
        // createView can add this listener more than once, but the attached flag still limits
        // reporting to a single impression. A null nativeAdView yields an empty FrameLayout, which
        // never reports one.
        nativeAdView?.addOnAttachStateChangeListener(this)
        return nativeAdView ?: FrameLayout(context)
    }

    override fun getAd(): Any? {
        return nativeAdView
    }

    override fun onViewAttachedToWindow(v: View) {
        if (!attached) {
            attached = true
            callback?.onAdImpression()
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
    }
}
