// Stand-in for a scrambled class of Google's Next-Gen ads SDK (not served), as NativeAdView2 calls it: keeps the
// native ad's asset views by their asset key.
package ads_mobile_sdk;

import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class qq1 {
    private final Map<String, View> views = new HashMap<>();

    public qq1(FrameLayout adView, FrameLayout container) {
    }

    public void a(View view, String key) {
        views.put(key, view);
    }

    public View b(String key) {
        return views.get(key);
    }
}
