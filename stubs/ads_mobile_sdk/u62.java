// Stand-in for a scrambled class of Google's Next-Gen ads SDK (not served), as AdResponseParser uses it: the Play
// prewarm options of an ad response.
package ads_mobile_sdk;

public class u62 {
    public u62(boolean enablePrewarming, String prefetchUrl, boolean skipOfflineNotificationFlow) {
    }
}
