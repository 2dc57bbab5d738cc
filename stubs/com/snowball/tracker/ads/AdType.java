// Stand-in for the snowball tracker's ad format (not served): the formats an impression reports.
package com.snowball.tracker.ads;

public enum AdType {
    AppOpen,
    Banner,
    Interstitial,
    Native,
    RewardedInterstitial,
    RewardedVideo
}
