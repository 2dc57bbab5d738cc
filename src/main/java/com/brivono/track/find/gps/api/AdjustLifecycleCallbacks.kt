/*
 * Forwards every activity's resume and pause to Adjust.onResume and Adjust.onPause. It has to be
 * registered on the Application to see all activities, and the other lifecycle callbacks do
 * nothing.
 */
package com.brivono.track.find.gps.api

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.adjust.sdk.Adjust

/** Tells Adjust when an activity resumes and pauses, so it knows when the app is in use. */
class AdjustLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityResumed(activity: Activity) {
        Adjust.onResume()
    }

    override fun onActivityPaused(activity: Activity) {
        Adjust.onPause()
    }

    /**
     * The interface requires these callbacks; no other lifecycle event is tracked.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
