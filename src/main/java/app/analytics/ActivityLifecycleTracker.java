/*
 * Turns the platform's activity lifecycle callbacks into app-level analytics events by counting
 * started and resumed activities. ActivityCounter sends "event_app_start" and "event_launch" when
 * the started count goes from 0 to 1 while needStartEvent is set. It sends "event_app_stop" once
 * the started count is zero and pendingStop has been set by a delayed main-thread check that found
 * nothing resumed. needStartEvent and pendingStop are shared between the callbacks and that check.
 * The counter casts itself to ForegroundTracker to reach the tracker, so every instance must be a
 * ForegroundTracker.
 */
package app.analytics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Leaves the created, destroyed and save-state callbacks empty and final, so subclasses can only
 * act on the start, resume, pause and stop callbacks.
 */
public abstract class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    @Override
    public final void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(@NonNull Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    public static abstract class ActivityCounter extends ActivityLifecycleTracker {
        /**
         * Uses the main looper so the delayed stop check runs on the same thread as the lifecycle
         * callbacks, which update these unsynchronized counters.
         */
        public final Handler handler = new Handler(Looper.getMainLooper());
        /**
         * Cleared when a start event is sent and set again by each stop event, so a quick stop and
         * restart with no stop event in between sends no second start.
         */
        public boolean needStartEvent = true;
        public int resumedCount = 0;
        public int startedCount = 0;
        /**
         * The delayed stop check for this counter.
         */
        public final Runnable stopTask = this::checkStopped;

        /**
         * Runs 700 ms after the last activity pauses; if nothing resumed in that window, the app
         * counts as stopped. The stop event fires here only if every activity was already stopped
         * when the delay ran out; otherwise onActivityStopped sends it when the count reaches zero.
         */
        final void checkStopped() {
            // A resumedCount still at 0 after the delay means nothing resumed in the window;
            // pendingStop keeps that result for onActivityStopped.
            if (this.resumedCount == 0) {
                this.pendingStop = true;
            }
            if (this.startedCount == 0 && this.pendingStop) {
                ((ForegroundTracker) this).tracker.trackEvent("event_app_stop", null);
                this.needStartEvent = true;
            }
        }

        @Override
        public final void onActivityPaused(@NonNull Activity activity) {
            // Example: one resumed activity pauses, the count drops from 1 to 0 and the check is
            // scheduled 700 ms later; an activity that resumes within that time cancels it in
            // onActivityResumed.
            int i = this.resumedCount - 1;
            this.resumedCount = i;
            if (i == 0) {
                this.handler.postDelayed(this.stopTask, 700);
            }
        }

        @Override
        public final void onActivityResumed(@NonNull Activity activity) {
            int i = this.resumedCount + 1;
            this.resumedCount = i;
            // Only the 0-to-1 transition matters: if the check already ran and set pendingStop,
            // clearing the flag undoes it, otherwise the still-pending check is removed so it
            // never runs.
            if (i == 1) {
                if (this.pendingStop) {
                    this.pendingStop = false;
                } else {
                    this.handler.removeCallbacks(this.stopTask);
                }
            }
        }

        @Override
        public final void onActivityStarted(@NonNull Activity activity) {
            int i = this.startedCount + 1;
            this.startedCount = i;
            // Start events go out for the first started activity only on the first session or
            // after a stop event, because needStartEvent is cleared here and set again only by the
            // stop paths.
            if (i == 1 && this.needStartEvent) {
                AnalyticsTracker analyticsTracker = ((ForegroundTracker) this).tracker;
                analyticsTracker.trackEvent("event_app_start", (Map<String, Object>) null);
                analyticsTracker.trackEvent("event_launch", (Map<String, Object>) null);
                this.needStartEvent = false;
            }
        }

        @Override
        public final void onActivityStopped(@NonNull Activity activity) {
            int i = this.startedCount - 1;
            this.startedCount = i;
            // Sends the stop when the last started activity stops after the delayed check has
            // already flagged the app as idle.
            if (i == 0 && this.pendingStop) {
                ((ForegroundTracker) this).tracker.trackEvent("event_app_stop", (Map<String, Object>) null);
                this.needStartEvent = true;
            }
        }

        /**
         * Starts as true, so before the first delayed check runs, a drop of startedCount to zero
         * sends the stop at once.
         */
        public boolean pendingStop = true;
    }
}
