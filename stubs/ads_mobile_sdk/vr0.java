// Stand-in for a scrambled class of Google's Next-Gen ads SDK (not served), as AdResponseParser uses it: reports an
// unknown ad response key.
package ads_mobile_sdk;

public class vr0 {
    public static void a(p0 report) {
    }
}
