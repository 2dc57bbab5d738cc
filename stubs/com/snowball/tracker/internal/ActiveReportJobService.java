// Stand-in for the snowball tracker's job service (not served): each job run sends the active report.
package com.snowball.tracker.internal;

import android.app.job.JobParameters;
import android.app.job.JobService;

import app.analytics.AnalyticsTracker;

public class ActiveReportJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        AnalyticsTracker.getInstance().reportActive();
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
