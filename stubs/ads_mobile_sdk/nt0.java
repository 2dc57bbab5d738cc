// Stand-in for a scrambled class of Google's Next-Gen ads SDK (not served), as SignalCollector throws it: a wrapped
// timeout.
package ads_mobile_sdk;

public class nt0 extends js0 {
    public nt0(Throwable cause) {
        super(cause);
    }
}
