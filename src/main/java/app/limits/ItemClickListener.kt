/*
 * Each debug button carries one label. A click sends labels found in specificActivities to
 * postDangerous and all others to postNotification on the activity.
 */
package app.limits

import android.view.View

/** A debug-screen button: posts the notification of its feature, with sample area values for the area features. */
class ItemClickListener(
    private val specificActivities: List<String>,
    private val label: String,
    private val activity: MainActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (label in specificActivities) {
            activity.postDangerous(label)
        } else {
            activity.postNotification(label)
        }
    }
}
