/*
 * Central event sink for the process: a lazily created singleton that hands each named event and
 * its parameter map to the registered event listeners. It drops the event when no application is
 * set or when the name is in blockedEvents. Default parameters build up in one Bundle, which is
 * pushed to the parameter and event listeners whenever it changes. Helpers built on trackEvent
 * send an ad impression from report data, an activity ping at most once every two hours, and a
 * one-time install event. The last two keep their state in the "snowball_tracker" shared
 * preferences, so application must be set before they are called.
 */
package app.analytics;

import android.annotation.SuppressLint;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.context.MainApplication;
import app.logging.Logger2;
import app.report.ReportData;
import app.tracking.EventListener;
import common.DeviceUtils;
import app.util.ValueHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AnalyticsTracker {
    public static final Logger2 logger = new Logger2();

    @SuppressLint({"StaticFieldLeak"})
    public static volatile AnalyticsTracker instance = null;

    public final ActiveReporter activeReporter = new ActiveReporter();

    public MainApplication application;

    /**
     * Names of events that trackEvent drops; null means nothing is blocked.
     */
    public LinkedHashSet blockedEvents;

    /**
     * Accumulates defaults: updateDefaultParams merges into it, so later keys override earlier
     * ones and no key is ever removed here.
     */
    public final Bundle defaultParams = new Bundle();

    public boolean debugLogging = true;

    public boolean initialized;

    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Copy-on-write lists let listeners be added while an event is being delivered, because each
     * iteration works on a snapshot.
     */
    public final CopyOnWriteArrayList parameterListeners = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList eventListeners = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList additionalListeners = new CopyOnWriteArrayList();

    public static void reportImpression(Context context, ReportData data) {
        String flags = data.flags;
        // A null flags value is replaced by a random 32-character hex id, which is a UUID with its
        // four dashes removed.
        String id = flags == null ? UUID.randomUUID().toString().replace("-", "") : flags;
        AnalyticsTracker tracker = getInstance();
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("mediation", ValueHelper.valueOrDefault(data.mediation, "self"));
        params.put("report_from", ValueHelper.valueOrDefault(data.reportFrom, "null"));
        params.put("report_data_version", String.valueOf(1));
        String adUnitId = data.adUnitId;
        params.put("adunit_id", ValueHelper.valueOrDefault(adUnitId, "null"));
        // adunit_name repeats the ad unit id, since the report supplies no separate name.
        params.put("adunit_name", ValueHelper.valueOrDefault(adUnitId, "null"));
        params.put("adunit_format", data.adFormat.name());
        params.put("currency", ValueHelper.valueOrDefault(data.currency, "USD"));
        double revenue = data.revenue;
        // Negative revenue is clamped, so -0.5 becomes 0.0, and the same figure is sent as both
        // publisher_revenue and value.
        params.put("publisher_revenue", Math.max(revenue, 0.0d));
        params.put("value", Math.max(revenue, 0.0d));
        // When the report has no country, the device region code is used instead.
        params.put("country", ValueHelper.valueOrDefault(data.country, DeviceUtils.getRegionCode(context)));
        params.put("precision", data.precision);
        params.put("network_name", ValueHelper.valueOrDefault(data.networkName, ""));
        params.put("network_placement_id", ValueHelper.valueOrDefault(data.networkPlacementId, "null"));
        params.put("scene", data.scene);
        tracker.trackEvent("se_ad_impression", params);
    }

    public static AnalyticsTracker getInstance() {
        if (instance == null) {
            synchronized (AnalyticsTracker.class) {
                if (instance == null) {
                    instance = new AnalyticsTracker();
                }
            }
        }
        return instance;
    }

    public final void updateDefaultParams(Bundle bundle) {
        // putAll overwrites matching keys; the whole merged bundle is then handed to both listener
        // lists.
        this.defaultParams.putAll(bundle);
        Iterator it = this.parameterListeners.iterator();
        while (it.hasNext()) {
            ((EventListener) it.next()).setDefaultEventParameters(this.defaultParams);
        }
        Iterator it2 = this.eventListeners.iterator();
        while (it2.hasNext()) {
            ((EventListener) it2.next()).setDefaultEventParameters(this.defaultParams);
        }
    }

    // Sends "event_active" at most once every two hours.
    public final void reportActive() {
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences sharedPreferences = this.application.getSharedPreferences("snowball_tracker", Context.MODE_PRIVATE);
        long j = sharedPreferences.getLong("last_report_active_time", 0L);
        // Returns early when the last report is at most 7,200,000 ms (two hours) old. For example,
        // a last report at 1,000,000 and now at 5,000,000 are 4,000,000 ms apart, so nothing is
        // sent. A stored time later than now fails the first test and lets the event through.
        if (currentTimeMillis >= j && currentTimeMillis - j <= 7200000) {
            return;
        }
        HashMap hashMap = new HashMap();
        AnalyticsTracker analyticsTracker = this;
        // keep_alive_time is the time in milliseconds since first_use_time; if that key was never
        // written, the default 0 makes it the raw current epoch time.
        hashMap.put("keep_alive_time", Long.valueOf(currentTimeMillis - analyticsTracker.application.getSharedPreferences("snowball_tracker", Context.MODE_PRIVATE).getLong("first_use_time", 0L)));
        // getAppStandbyBucket needs API 28, so older devices send the event without
        // app_standby_bucket.
        if (Build.VERSION.SDK_INT >= 28) {
            UsageStatsManager usageStatsManager = (UsageStatsManager) application.getSystemService(Context.USAGE_STATS_SERVICE);
            hashMap.put("app_standby_bucket", Integer.valueOf(usageStatsManager.getAppStandbyBucket()));
        }
        trackEvent("event_active", hashMap);
        // The timestamp is saved only after trackEvent returns, so an exception thrown during
        // delivery leaves the old time and a later call tries again.
        SharedPreferences.Editor editorEdit = sharedPreferences.edit();
        editorEdit.putLong("last_report_active_time", currentTimeMillis);
        editorEdit.apply();
    }

    public final class ActiveReporter {
    }

    // Sends "event_install" once per install.
    public final void reportInstall() {
        SharedPreferences sharedPreferences = this.application.getSharedPreferences("snowball_tracker", Context.MODE_PRIVATE);
        if (sharedPreferences.getBoolean("has_reported_install", false)) {
            return;
        }
        trackEvent("event_install", null);
        // The flag is set even when trackEvent dropped the event because its name is blocked.
        sharedPreferences.edit().putBoolean("has_reported_install", true).apply();
    }

    public final void trackEvent(String eventName, Map<String, Object> eventParams) {
        // Without an application the event is dropped, not queued.
        if (this.application == null) {
            logger.getClass();
            return;
        }
        LinkedHashSet hashSet = this.blockedEvents;
        if (hashSet != null && hashSet.contains(eventName)) {
            logger.getClass();
            return;
        }
        // Listeners run synchronously on the caller's thread, in the order they were added.
        Iterator it = this.eventListeners.iterator();
        while (it.hasNext()) {
            ((EventListener) it.next()).onEvent(eventName, eventParams);
        }
        if (debugLogging) {
            if (eventParams != null) {
                eventParams.size();
                for (Map.Entry<String, Object> entry : eventParams.entrySet()) {
                    String key = entry.getKey();
                    Objects.toString(entry.getValue());
                }
            }
            logger.getClass();
        }
    }
}
