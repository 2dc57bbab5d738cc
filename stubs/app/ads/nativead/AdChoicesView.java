// Stand-in for the Next-Gen ads SDK's AdChoices view (not served), under the name NativeAdView2 gives it.
package app.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

public class AdChoicesView extends FrameLayout {
    public AdChoicesView(Context context) {
        super(context);
    }
}
