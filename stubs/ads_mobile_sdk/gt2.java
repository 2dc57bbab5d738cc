// Stand-in for a scrambled class of Google's Next-Gen ads SDK (not served), as AdResponseParser uses it: a named
// primitive with its info.
package ads_mobile_sdk;

import com.google.gson.JsonObject;

public class gt2 {
    public gt2(JsonObject info, String name) {
    }
}
