// PROVISIONAL (friends area): minimal copies of the home area's activity and screen helpers.
package com.brivono.track.find.gps.utils

import android.app.Activity
import android.content.Context

object ActivityUtils {
    fun setup(activity: Activity) {}
}

object ScreenUtils {
    fun setStatusBarMode(activity: Activity, dark: Boolean) {}

    fun dpToPx(dp: Int, context: Context): Float = dp * context.resources.displayMetrics.density
}
