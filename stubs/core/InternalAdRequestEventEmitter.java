// Stand-in for the renamed ad-request event emitter of Google's Next-Gen ads SDK (not served), as SignalCollector
// calls it.
package core;

import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;

public interface InternalAdRequestEventEmitter {
    void a(AdRequest request);

    void b();
}
