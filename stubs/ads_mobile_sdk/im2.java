// Stand-in for a scrambled class of Google's Next-Gen ads SDK (not served), as AdResponseParser uses it: the parsed
// rewards of an ad response.
package ads_mobile_sdk;

import com.google.gson.JsonElement;

public class im2 {
    public im2(JsonElement json) {
    }
}
