// Stand-in for a scrambled class of Google's Next-Gen ads SDK (not served), as AdResponseParser uses it: a parsed ad
// size.
package ads_mobile_sdk;

import com.google.gson.JsonObject;

public class c1 {
    public c1(JsonObject json) {
    }
}
