/*
 * Prepares activity windows to draw behind transparent status and navigation bars with dark status
 * icons, and converts dp to pixels, once as an exact float and once rounded.
 */
package com.brivono.track.find.gps.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import androidx.core.view.WindowCompat
import kotlin.math.roundToInt

/** Window set-up shared by the screens: drawn edge to edge under transparent system bars. */
object ScreenUtils {

    @JvmStatic
    fun setup(activity: Activity) {
        val window = activity.window
        // Lets content extend under the system bars, so views must apply the insets themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        @Suppress("DEPRECATION")
        window.statusBarColor = Color.TRANSPARENT
        @Suppress("DEPRECATION")
        window.navigationBarColor = Color.TRANSPARENT
        // true asks for dark status bar icons, suited to a light background.
        setStatusBarMode(activity, true)
    }

    @JvmStatic
    fun setStatusBarMode(activity: Activity, lightBars: Boolean) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView)
            .isAppearanceLightStatusBars = lightBars
    }

    @JvmStatic
    fun dpToPx(dp: Int, context: Context): Float = dp * context.resources.displayMetrics.density
}

object ActivityUtils {
    @JvmStatic
    fun isActivityValid(activity: Activity?): Boolean =
        activity != null && !activity.isFinishing && !activity.isDestroyed
}

/**
 * Rounds to the nearest pixel: 10 dp at density 2.625 gives 26.25, so 26, while the Float dpToPx
 * in ScreenUtils keeps 26.25.
 */
fun Int.dpToPx(context: Context): Int = (this * context.resources.displayMetrics.density).roundToInt()
