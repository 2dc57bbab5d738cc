// Stand-in for the snowball tracker's repeating alarm (not served): each alarm sends the active report.
package com.snowball.tracker.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.analytics.AnalyticsTracker;

public class ActiveReportAlarmReceiver extends BroadcastReceiver {
    public static long interval;

    @Override
    public void onReceive(Context context, Intent intent) {
        AnalyticsTracker.getInstance().reportActive();
    }
}
