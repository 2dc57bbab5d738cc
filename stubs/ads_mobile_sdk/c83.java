// Stand-in for a scrambled class of Google's Next-Gen ads SDK (not served), as SignalCollector calls it: a trace scope
// that records nothing.
package ads_mobile_sdk;

import java.io.Closeable;
import java.util.List;

public class c83 implements Closeable {
    public ox2 q;

    public static c83 a(ys0 name, List<Object> attributes, boolean enabled) {
        return new c83();
    }

    public static c83 a() {
        return new c83();
    }

    public c83 e() {
        return this;
    }

    public void a(Throwable e) {
    }

    public void b(Throwable e) {
    }

    @Override
    public void close() {
    }
}
