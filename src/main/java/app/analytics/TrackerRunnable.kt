/*
 * Each run, when posted, calls the tracker's reportActive once.
 */
package app.analytics

/** Posted at start: sends the active report (at most one every two hours). */
class TrackerRunnable(private val tracker: AnalyticsTracker, val kind: Int) : Runnable {
    override fun run() {
        tracker.reportActive()
    }
}
