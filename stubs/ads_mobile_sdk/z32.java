// Stand-in for a scrambled class of Google's Next-Gen ads SDK (not served), as AdResponseParser uses it: the OMID
// resource type.
package ads_mobile_sdk;

public enum z32 {
    NONE,
    JAVASCRIPT
}
