// Stand-in for the Next-Gen ads SDK's base ad request (not served), under the name app.ads.AdRequest gives it.
package app.ads.nativead;

import android.os.Bundle;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public class BaseAdRequest {
    public BaseAdRequest(String adUnitId, LinkedHashSet<?> keywords, LinkedHashMap<?, ?> extras, Bundle neighboringSlots,
                         HashSet<?> locationData, HashSet<?> builtInTargeting, LinkedHashMap<?, ?> httpHeaders) {
    }
}
