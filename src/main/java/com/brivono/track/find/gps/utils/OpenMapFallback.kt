/*
 * Launches a view intent for a map URI and ignores any failure, leaving the user where they were.
 */
package com.brivono.track.find.gps.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens a map link in whatever app takes it when the preferred maps app is not installed. */
object OpenMapFallback {
    @JvmStatic
    fun fallbackOpenMap(context: Context, uri: String) {
        // NEW_TASK lets a context that is not an activity start the activity.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (_: Exception) {
        }
    }
}
