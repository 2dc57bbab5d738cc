// Stand-in for a scrambled class of Google's Next-Gen ads SDK (not served), as AdResponseParser uses it: what an
// entry transform gives.
package ads_mobile_sdk;

public class cf0 {
}
