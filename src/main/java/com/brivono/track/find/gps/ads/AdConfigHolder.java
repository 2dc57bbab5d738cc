/*
 * Keeps one shared AnalyticsTracker, fetched once when the class first loads, right after a static
 * decode call.
 */
package com.brivono.track.find.gps.ads;

import app.analytics.AnalyticsTracker;
import com.ellaria.protect.SwiftProtect;

public final class AdConfigHolder {

    static {
        SwiftProtect.decode("");
    }

    public static final AnalyticsTracker protectedHolder =
            AnalyticsTracker.getInstance();

}
