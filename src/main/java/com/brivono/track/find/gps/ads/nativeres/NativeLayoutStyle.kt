/*
 * Each entry exposes its layout through getResourceId; SMALL_NATIVE passes 0 as that id.
 */
package com.brivono.track.find.gps.ads.nativeres

import com.ellaria.tune.ads.NativeAdExtras

/** The app's native ad layouts; SMALL_NATIVE keeps each platform's default layout. */
enum class NativeLayoutStyle(private val layoutRes: Int) : NativeAdExtras {
    SMALL_NATIVE(0);

    override fun getResourceId(): Int = layoutRes
}
