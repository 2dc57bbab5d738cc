// Stand-in for a scrambled class of Google's Next-Gen ads SDK (not served), as SignalCollector builds it: a failed
// outcome holding an exception.
package ads_mobile_sdk;

public class zr0 extends yr0 {
    public zr0(Throwable cause) {
    }
}
