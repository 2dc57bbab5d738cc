/*
 * Starts the welcome activity from the stored activity and finishes the stored one, so back does
 * not return to it. A target that is not an Activity makes the cast throw.
 */
package app.actions

import android.app.Activity
import android.content.Intent

/** What a screen does once its ad step is over; [kind] 5: the last guide page goes on to the welcome page. */
class ContextCallback(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val activity = target as Activity
        activity.startActivity(Intent(activity, ads.nativead.MainActivity::class.java))
        activity.finish()
    }
}
