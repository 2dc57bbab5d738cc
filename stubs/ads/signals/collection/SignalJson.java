// Stand-in for the renamed JSON naming annotation of Google's Next-Gen ads SDK (not served), as AdRequestSignals
// uses it: the key a field is written under.
package ads.signals.collection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class SignalJson {
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Name {
        String value();
    }
}
