// Stand-in for a scrambled class of Google's Next-Gen ads SDK (not served), as AdResponseParser uses it: an entry
// handed to a consumer.
package ads_mobile_sdk;

public class ru {
}
