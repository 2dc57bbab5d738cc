// Stand-in for the Next-Gen ads SDK's sized-request interface (not served), under the name app.ads.AdRequest gives it.
package app.ads;

import java.util.List;

public interface AreaListLiveData {
    AdSize getAdSize();

    List<AdSize> getSizes();

    boolean isAdaptive();
}
