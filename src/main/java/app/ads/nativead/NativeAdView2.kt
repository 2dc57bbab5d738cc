/*
 * A FrameLayout that keeps an inner, full-size container as its topmost child and hands itself and
 * that container to qq1. All addView overloads of ViewGroup end in the overridden three-argument
 * addView, so every insertion re-raises the container, and the other overrides keep it on top,
 * present and unremovable. Each asset property reads through nativeAdViewContainer.b and writes
 * through nativeAdViewContainer.a, using its own key string.
 */
package app.ads.nativead

import ads_mobile_sdk.qq1
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity

abstract class NativeAdView2 : FrameLayout {
    private val adContainer: FrameLayout
    val nativeAdViewContainer: qq1

    constructor(context: ComponentActivity) : super(context) {
		// Assigned before addView, because the overridden addView brings adContainer to front and
		// needs it set.
		adContainer = FrameLayout(context)
        adContainer.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        addView(adContainer)

        nativeAdViewContainer = qq1(this, adContainer)
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
		adContainer = FrameLayout(context)
		adContainer.layoutParams = FrameLayout.LayoutParams(
			FrameLayout.LayoutParams.MATCH_PARENT,
			FrameLayout.LayoutParams.MATCH_PARENT
		)
		addView(adContainer)

        nativeAdViewContainer = qq1(this, adContainer)
    }

    final override fun addView(
        child: View?,
        index: Int,
        params: ViewGroup.LayoutParams?,
    ) {

        super.addView(child, index, params)
        // Keeps adContainer the last, topmost child after every insertion.
        super.bringChildToFront(adContainer)
    }

    final override fun bringChildToFront(child: View?) {
        super.bringChildToFront(child)

        // Raising another child would bury adContainer, so it is raised again: children [A,
        // adContainer] with bringChildToFront(A) become [adContainer, A], then [A, adContainer].
        if (adContainer != child) {
            super.bringChildToFront(adContainer)
        }
    }

    final override fun removeAllViews() {
        super.removeAllViews()

        // adContainer survives clearing as the only remaining child.
        super.addView(adContainer)
    }

    final override fun removeView(view: View?) {
        // adContainer can't be removed this way; the call is ignored.
        if (adContainer == view) {
            return
        }

        super.removeView(view)
    }

	var callToActionView: View?
		get() = nativeAdViewContainer.b("3002")
		set(value) = nativeAdViewContainer.a(value, "3002")

	var headlineView: View?
		get() = nativeAdViewContainer.b("3001")
		set(value) = nativeAdViewContainer.a(value, "3001")

	var iconView: View?
		get() = nativeAdViewContainer.b("3003")
		set(value) = nativeAdViewContainer.a(value, "3003")

	var starRatingView: View?
		get() = nativeAdViewContainer.b("3009")
		set(value) = nativeAdViewContainer.a(value, "3009")

    var adChoicesView: AdChoicesView?
        get() {
            val adChoices = nativeAdViewContainer.b("3011")
            // A stored view that isn't an AdChoicesView reads as null.
            return if (adChoices is AdChoicesView) adChoices else null
        }
        set(value) = nativeAdViewContainer.a(value, "3011")
}
