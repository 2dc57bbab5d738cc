// Stand-in for a scrambled class of Google's Next-Gen ads SDK (not served), as SignalCollector rethrows it: the SDK's
// wrapped exception.
package ads_mobile_sdk;

public class js0 extends Exception {
    public js0(Throwable cause) {
        super(cause);
    }
}
