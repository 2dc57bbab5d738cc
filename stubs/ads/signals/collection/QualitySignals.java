// Stand-in for a renamed signal type of Google's Next-Gen ads SDK (not served), as AdRequestSignals names it.
package ads.signals.collection;

public class QualitySignals {
}
