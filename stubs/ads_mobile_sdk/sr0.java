// Stand-in for a scrambled class of Google's Next-Gen ads SDK (not served), as SignalCollector throws it: any other
// wrapped failure.
package ads_mobile_sdk;

public class sr0 extends js0 {
    public sr0(Throwable cause) {
        super(cause);
    }
}
