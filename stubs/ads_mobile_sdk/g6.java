// Stand-in for a scrambled class of Google's Next-Gen ads SDK (not served), as AdResponseParser uses it: the ad type
// of an ad response.
package ads_mobile_sdk;

public enum g6 {
    UNKNOWN,
    NATIVE;

    public static g6 mvgO1trTo6O0rHrkJ08qedIf(String name) {
        return valueOf(name);
    }
}
