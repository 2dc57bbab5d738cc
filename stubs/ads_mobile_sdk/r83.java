// Stand-in for a scrambled class of Google's Next-Gen ads SDK (not served), as SignalCollector calls it: a failed-
// outcome reporter that reports nothing.
package ads_mobile_sdk;

public final class r83 {
    public static void a(yr0 outcome, boolean fatal) {
    }
}
