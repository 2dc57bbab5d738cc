// Stand-in for a scrambled class of Google's Next-Gen ads SDK (not served), as AdResponseParser uses it: the network
// ping config of an ad response.
package ads_mobile_sdk;

public class yw1 {
    public yw1(zw1 pingStrategy) {
    }
}
