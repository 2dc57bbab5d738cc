// Stand-in for a scrambled build-environment holder of Google's Next-Gen ads SDK (not served), as
// ads/signal/AdSignalUtils.kt and ads/signals/collection/SignalCollector.kt read it: a production build.
package ads_mobile_sdk;

public class tn {
    public static un a() {
        return un.PRODUCTION;
    }
}
