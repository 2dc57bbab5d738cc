/*
 * Maps a string key to one of five AdType values, or to null when nothing matches. It switches on
 * the key's hash code, then confirms each hit with equals against a decoded string, so a hash
 * match alone never picks a type.
 */
package com.brivono.track.find.gps.ads;

import com.snowball.tracker.ads.AdType;
import app.analytics.AnalyticsTracker;
import com.ellaria.protect.SwiftProtect;

public final class AdTypeResolver {

    static {
        SwiftProtect.decode("");
    }

    public static final AnalyticsTracker protectedHolder =
            AnalyticsTracker.getInstance();

    // Returns null when the key matches no ad type.
    public static AdType parseAdType(String key) {
        // Calling hashCode on a null key throws NullPointerException before any case runs. A hash
        // that matches no case falls through to the null return.
        switch (key.hashCode()) {
            case -1396342996:
                // This equals check rules out a different string that happens to share the case's
                // hash. On a mismatch, break leads to the null return.
                if (key.equals(SwiftProtect.decode(""))) {
                    return AdType.Banner;
                }
                break;
                case -934326481:
                if (key.equals(SwiftProtect.decode(""))) {
                    return AdType.RewardedVideo;
                }
                break;
            case 604727084:
                if (key.equals(SwiftProtect.decode(""))) {
                    return AdType.Interstitial;
                }
                break;
            case -793139221:
                if (key.equals(SwiftProtect.decode(""))) {
                    return AdType.AppOpen;
                }
                break;
            case -1052618729:
                if (key.equals(SwiftProtect.decode(""))) {
                    return AdType.Native;
                }
                break;
        }
        return null;
    }
}
