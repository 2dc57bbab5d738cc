// Stand-in for a scrambled class of Google's Next-Gen ads SDK (not served), as AdResponseParser uses it: the safe-
// browsing config of an ad response.
package ads_mobile_sdk;

import java.util.List;

public class dr2 {
    public dr2() {
    }

    public dr2(String clickString, String reportUrl, boolean nonMaliciousReportingEnabled, boolean protectionEnabled,
            List<String> allowedHeaders) {
    }
}
