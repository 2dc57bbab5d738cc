// Stand-in for a scrambled class of Google's Next-Gen ads SDK (not served), as SignalCollector builds it: a trace's
// signal-id tag.
package ads_mobile_sdk;

public class ox2 {
    public ox2(et0 id) {
    }
}
