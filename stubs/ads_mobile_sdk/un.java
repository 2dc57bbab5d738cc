// Stand-in for the scrambled build-environment enum of Google's Next-Gen ads SDK (not served), as
// ads/signal/AdSignalUtils.kt and ads/signals/collection/SignalCollector.kt name it.
package ads_mobile_sdk;

public enum un {
    PRODUCTION,
    INTEGRATION_TEST
}
