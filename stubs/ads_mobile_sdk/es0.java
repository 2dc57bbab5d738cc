// Stand-in for a scrambled class of Google's Next-Gen ads SDK (not served), as SignalCollector builds and reads it: a
// successful outcome; it keeps its value.
package ads_mobile_sdk;

import core.Outcome;

public class es0 extends Outcome {
    private final Object value;

    public es0(Object value) {
        this.value = value;
    }

    public Object a() {
        return value;
    }
}
