/*
 * Stores the Adjust device id in AdjustTracker once Adjust reads it.
 */
package com.brivono.track.find.gps.api

import com.adjust.sdk.OnAdidReadListener

class AdidListener : OnAdidReadListener {
    override fun onAdidRead(adid: String?) {
        AdjustTracker.adid = adid
    }
}
