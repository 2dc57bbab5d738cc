package app.nativead

import adlayout.NativeAdLayout

/** The home banner's native ad, in the platform's default layout. */
class NativeAdOptions : NativeAdLayout()
