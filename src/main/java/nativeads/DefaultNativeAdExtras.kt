/*
 * Native ad extras that report resource id 0, an id no Android resource has.
 */
package nativeads

import com.ellaria.tune.ads.NativeAdExtras

/** Native ad in the platform's default layout. */
class DefaultNativeAdExtras : NativeAdExtras {
    override fun getResourceId(): Int = 0
}
