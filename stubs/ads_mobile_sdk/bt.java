// Stand-in for a scrambled class of Google's Next-Gen ads SDK (not served), as AdResponseParser uses it: names the
// logger of failed registry loads.
package ads_mobile_sdk;

public class bt {
}
