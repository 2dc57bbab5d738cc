// Stand-in for the scrambled signal-source enum of Google's Next-Gen ads SDK (not served), as
// ads/signal/AdSignalUtils.kt and ads/signals/collection/SignalCollector.kt name it: no source is known, so a number
// finds none.
package ads_mobile_sdk;

public enum et0 {
    ;

    public static et0 a(int number) {
        return null;
    }
}
