// Stand-in for a renamed signal type of Google's Next-Gen ads SDK (not served), as AdRequestSignals builds it.
package ads.signals.collection;

public class PiiData {
    public PiiData(int flags) {
    }
}
