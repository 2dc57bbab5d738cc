package adconfig

import adlayout.NativeAdLayout

/** The country search's native ad, in the platform's default layout. */
class NativeAdConfig : NativeAdLayout()
