// Stand-in for a scrambled class of Google's Next-Gen ads SDK (not served), as AdResponseParser uses it: its logger
// and its FIPS-check flag.
package ads_mobile_sdk;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Logger;

public class v63 {
    public static final Logger a = Logger.getLogger(v63.class.getName());
    public static final AtomicBoolean b = new AtomicBoolean();
}
