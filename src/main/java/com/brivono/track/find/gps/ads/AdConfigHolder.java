package com.brivono.track.find.gps.ads;

import com.ellaria.protect.SwiftProtect;

public final class AdConfigHolder {

    static {
        SwiftProtect.decode("");
    }

    public static final AnalyticsTracker.Logger2 protectedHolder =
            new AnalyticsTracker.Logger2();

}
