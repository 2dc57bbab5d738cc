// Stand-in for a scrambled class of Google's Next-Gen ads SDK (not served), as AdResponseParser uses it: the parsed
// offline ad config.
package ads_mobile_sdk;

import com.google.gson.JsonObject;

public class cy1 {
    public cy1(JsonObject json) {
    }
}
