// Stand-in for a scrambled class of Google's Next-Gen ads SDK (not served), as SignalCollector throws and catches it: a
// required signal's failure.
package ads_mobile_sdk;

public class mv2 extends Exception {
    public final String a;

    public mv2(String message) {
        super(message);
        this.a = message;
    }
}
