// Stand-in for a scrambled class of Google's Next-Gen ads SDK (not served), as AdResponseParser uses it: the parsed
// ad, keeping its JSON.
package ads_mobile_sdk;

import com.google.gson.JsonObject;

public class g01 {
    public final JsonObject c;

    public g01(JsonObject c) {
        this.c = c;
    }
}
