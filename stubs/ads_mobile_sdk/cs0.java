// Stand-in for a scrambled class of Google's Next-Gen ads SDK (not served), as SignalCollector builds it: a failed
// outcome with a message and an error code.
package ads_mobile_sdk;

public class cs0 extends yr0 {
    public cs0(String message, d61 code) {
    }
}
