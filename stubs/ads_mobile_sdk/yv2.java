// Stand-in for a scrambled class of Google's Next-Gen ads SDK (not served), as SignalCollector names it: a signal
// config's run mode.
package ads_mobile_sdk;

public enum yv2 {
    ASYNC
}
