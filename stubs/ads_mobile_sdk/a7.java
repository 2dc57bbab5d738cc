// Stand-in for a scrambled class of Google's Next-Gen ads SDK (not served), as AdResponseParser uses it: the parsed
// ad event value.
package ads_mobile_sdk;

import com.google.gson.JsonObject;

public class a7 {
    public a7(JsonObject json) {
    }
}
