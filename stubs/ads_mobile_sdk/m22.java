// Stand-in for a scrambled class of Google's Next-Gen ads SDK (not served), as AdResponseParser uses it: the OMID
// media type.
package ads_mobile_sdk;

public enum m22 {
    UNKNOWN,
    DISPLAY,
    VIDEO
}
