/*
 * Binds the activity counter to the AnalyticsTracker that receives its app start and stop events.
 */
package app.analytics;

public final class ForegroundTracker extends ActivityLifecycleTracker.ActivityCounter {
    public final AnalyticsTracker tracker;

    public ForegroundTracker(AnalyticsTracker analyticsTracker) {
        super();
        this.tracker = analyticsTracker;
    }
}
