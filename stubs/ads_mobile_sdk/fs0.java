// Stand-in for a scrambled class of Google's Next-Gen ads SDK (not served), as SignalCollector builds it: a timed-out
// outcome.
package ads_mobile_sdk;

public class fs0 extends yr0 {
    public fs0(Throwable cause, int kind) {
    }
}
