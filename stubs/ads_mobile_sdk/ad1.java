// Stand-in for a scrambled gson helper of Google's Next-Gen ads SDK (not served), as ads/signal/AdSignalUtils.kt
// calls it: the element as a JSON object, or null when it is not one.
package ads_mobile_sdk;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class ad1 {
    public static JsonObject a(JsonElement element) {
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }
}
