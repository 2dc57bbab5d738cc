/*
 * Subclasses decide how loading happens; the base holds no state.
 */
package com.brivono.track.find.gps.ads

/** Base of an ad loader: [loadAd] starts its load. */
abstract class AdsBase {
    abstract fun loadAd()
}
