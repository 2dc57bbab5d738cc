// Stand-in for the renamed signal type of Google's Next-Gen ads SDK (not served), as SignalCollector calls it.
package core;

import ads.signals.collection.SignalBundle;

public interface Signal {
    void a(SignalBundle bundle);
}
