// Stand-in for a scrambled class of Google's Next-Gen ads SDK (not served), as AdResponseParser uses it: gives an
// entry transform's result.
package ads_mobile_sdk;

public interface vu {
    cf0 b();
}
