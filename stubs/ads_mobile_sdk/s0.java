// Stand-in for a scrambled class of Google's Next-Gen ads SDK (not served), as AdResponseParser uses it: the
// impression type of an ad response.
package ads_mobile_sdk;

public enum s0 {
    FORMAT_DEFAULT,
    THIRD_PARTY_SDK_CALLBACK;

    public static s0 mvgO1trTo6O0rHrkJ08qedIf(int value) {
        return values()[value];
    }
}
