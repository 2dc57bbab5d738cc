/*
 * Stands in for a back lambda; invoke finishes the activity, whatever action holds.
 */
package com.brivono.track.find.gps.ads.compose

import android.app.Activity

/** A screen's back action; [action] 3: the nearby screen closes. */
class ContentCallback(private val activity: Activity, private val action: Int) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
