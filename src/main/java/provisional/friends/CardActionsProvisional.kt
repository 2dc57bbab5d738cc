// PROVISIONAL (friends area): minimal copy of the ads area's CardActions.init.
package app.ads.util

import android.app.Activity

object CardActions {
    fun init(activity: Activity, placement: String) {}
}
