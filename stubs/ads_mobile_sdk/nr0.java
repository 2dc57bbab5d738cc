// Stand-in for a scrambled class of Google's Next-Gen ads SDK (not served), as SignalCollector throws it: a wrapped
// cancellation.
package ads_mobile_sdk;

public class nr0 extends js0 {
    public nr0(Throwable cause) {
        super(cause);
    }
}
