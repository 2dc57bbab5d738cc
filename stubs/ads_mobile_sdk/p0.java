// Stand-in for a scrambled class of Google's Next-Gen ads SDK (not served), as AdResponseParser uses it: the report
// of an unknown ad response key.
package ads_mobile_sdk;

public class p0 extends RuntimeException {
    public p0(String key) {
        super(key);
    }
}
