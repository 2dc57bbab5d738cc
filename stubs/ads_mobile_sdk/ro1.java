// Stand-in for a scrambled ad-event class of Google's Next-Gen ads SDK (not served), as AdEventListener names it.
package ads_mobile_sdk;

public class ro1 {
}
