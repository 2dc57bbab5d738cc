// Stand-in for the renamed signal bundle of Google's Next-Gen ads SDK (not served), as SignalCollector and
// AdRequestSignals build it.
package ads.signals.collection;

public class SignalBundle {
    public SignalBundle() {
    }

    public SignalBundle(int flags) {
    }
}
