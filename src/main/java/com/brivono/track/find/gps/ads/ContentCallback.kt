/*
 * flags holds its key already computed. region is computed from the default locale on first access
 * and then kept, so a later locale change is not seen.
 */
package com.brivono.track.find.gps.ads

import java.util.Locale

/** Remote keys of the ads section: the switch that turns every ad off, and this device's region. */
object ContentCallback {
    val flags: Lazy<Any> = lazyOf("ads_disabled")
    val region: Lazy<Any> = lazy { Locale.getDefault().country.lowercase(Locale.ROOT) }
}
