// Stand-in for a scrambled class of Google's Next-Gen ads SDK (not served), as SignalCollector names it: an error code.
package ads_mobile_sdk;

public enum d61 {
    INTERNAL_ERROR
}
