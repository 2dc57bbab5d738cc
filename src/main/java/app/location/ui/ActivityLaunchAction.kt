/*
 * Each invocation wraps the activity in an ActivityEvent and passes it to host.onEvent.
 */
package app.location.ui

import android.app.Activity

class ActivityLaunchAction(
    val host: MapScreen,
    val activity: Activity
) : () -> Unit {
    override fun invoke(): Unit {
        val event = MapScreen.Event.ActivityEvent(activity)
        host.onEvent(event)
    }
}
