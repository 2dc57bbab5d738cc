/*
 * Global Adjust state shared between set-up and the listeners; AdidListener fills adid, which
 * stays null until then.
 */
package com.brivono.track.find.gps.api

import android.app.Application

/** Adjust set-up state: the application it runs in, the app token and the Adjust device id once read. */
object AdjustTracker {
    @JvmField
    var application: Application? = null

    const val appToken = ""

    @JvmField
    var adid: String? = null
}
