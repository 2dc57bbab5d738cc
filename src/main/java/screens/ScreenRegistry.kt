/*
 * Sets the activity's title, so a later call replaces the earlier name.
 */
package screens

import android.app.Activity

/** Names the screen an activity shows (its window title). */
object ScreenRegistry {
    fun register(activity: Activity, name: String) {
        activity.title = name
    }
}
