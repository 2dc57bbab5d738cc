// Stand-in for a scrambled class of Google's Next-Gen ads SDK (not served), as AdRequestSignals names it: an adapter
// type.
package ads_mobile_sdk;

public class dq2 {
}
