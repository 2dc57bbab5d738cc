// Stand-in for a scrambled class of Google's Next-Gen ads SDK (not served), as SignalCollector names it: trace names.
package ads_mobile_sdk;

public enum ys0 {
    CUI_NAME_ADREQUEST_SIGNALS,
    CUI_NAME_SIGNAL_UPDATE_SIGNALS
}
