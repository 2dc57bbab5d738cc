// Stand-in for a scrambled class of Google's Next-Gen ads SDK (not served), as AdResponseParser uses it: the ping
// retry strategy.
package ads_mobile_sdk;

public class zw1 {
    public zw1(int maxAttempts, int initialBackoffMs, boolean bufferAfterMaxAttempts, Double backoffMultiplier) {
    }
}
