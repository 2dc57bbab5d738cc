/*
 * Tracks the most recently started or resumed activity through activity callbacks registered in
 * init. As a lifecycle observer, it shows the app-open ad over that activity in onStart unless the
 * activity's component is excluded. onStart fires only once the object is added as an observer to
 * a lifecycle, and that lifecycle decides when it runs.
 */
package app.compose.align

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.brivono.track.find.gps.ads.SwiftAdsControl

/**
 * The app-open observer: when the app comes back to the foreground, shows the app-open ad over the
 * activity on top, unless that activity is one of the excluded components.
 */
class ComposeLayouts(application: Application) : DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {
    val excludedComponents: MutableSet<ComponentName> = HashSet()

    /**
     * Set on start and resume, and cleared only when that same activity is destroyed; the
     * reference is held until then.
     */
    private var currentActivity: Activity? = null

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        // With no tracked activity, for example before any activity has started, no ad is shown.
        val activity = currentActivity ?: return
        if (activity.componentName in excludedComponents) {
            return
        }
        // The continuation is empty, so nothing here waits on the ad's outcome.
        SwiftAdsControl.showAdOrContinue(activity, appOpenScene) {}
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        // An identity check, so destroying an older activity does not clear a newer one.
        if (currentActivity === activity) {
            currentActivity = null
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        const val appOpenScene = "app_open"

        @JvmField
        var instance: ComposeLayouts? = null
    }
}
