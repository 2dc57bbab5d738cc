/*
 * Gives the ad library the layout resource id chosen through the constructor for a native ad.
 */
package adlayout

import com.ellaria.tune.ads.NativeAdExtras

/** A native ad in the given layout; 0 keeps the platform's default layout. */
open class NativeAdLayout(private val layoutRes: Int = 0) : NativeAdExtras {
    override fun getResourceId(): Int = layoutRes
}
