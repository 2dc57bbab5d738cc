/*
 * A single Runnable type stands in for many small deferred callbacks. The kind given at
 * construction picks what run does with target, and target must be of the type that branch casts
 * to. Kind 0 repeats the delayed stop check of ActivityCounter, kinds 1 through 11 pass target to
 * a static method or callback of a library class, and kind 12 asks an ancestor view for a new
 * layout. Both fields are final, so a task always performs the same action each time it is posted.
 */
package app.analytics;

import android.view.View;
import android.view.ViewParent;
import android.webkit.WebView;

import androidx.camera.core.imagecapture.TakePictureManager;
import androidx.camera.video.internal.encoder.EncoderCallback;
import androidx.fragment.app.Fragment;
import androidx.room.QueryInterceptorStatement;

import com.adjust.sdk.ActivityHandler;
import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.adview.a;
import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.sdk.k;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.brivono.track.find.gps.ads.compose.ExpressAdsViewKt;
import com.ellaria.protect.SwiftProtect;
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor;

public final class CallbackTask implements Runnable {
    /**
     * Selects the branch in run; any value outside 0 to 12 takes the default branch.
     */
    public final int kind;
    public final Object target;

    /**
     * Takes the target first and the kind second.
     */
    public CallbackTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Each case casts target to its own type, so pairing a kind with the wrong target throws
        // ClassCastException when the task runs.
        switch (this.kind) {
            case 0:
                // Same steps as ActivityCounter.checkStopped: a resumed count of zero marks the
                // stop as pending, and the stop event is sent only if no activity is started
                // either.
                ActivityLifecycleTracker.ActivityCounter counter = (ActivityLifecycleTracker.ActivityCounter) this.target;
                if (counter.resumedCount == 0) {
                    counter.pendingStop = true;
                }
                if (counter.startedCount == 0 && counter.pendingStop) {
                    ((ForegroundTracker) counter).tracker.trackEvent("event_app_stop", null);
                    counter.needStartEvent = true;
                    return;
                }
                return;
            case 1:
                TakePictureManager.mvgO1trTo6O0rHrkJ08qedIf((TakePictureManager) this.target);
                return;
            case 2:
                ((EncoderCallback) this.target).onEncodePaused();
                return;
            case 3:
                Fragment.mvgO1trTo6O0rHrkJ08qedIf((Fragment) this.target);
                return;
            case 4:
                QueryInterceptorStatement.cUA4sDETzdEXNwOK((QueryInterceptorStatement) this.target);
                return;
            case 5:
                ActivityHandler.U6GYHn01BOsTb26brg((ActivityHandler) this.target);
                return;
            case 6:
                AppLovinFullscreenActivity.xG9jSaTr9C913rbjOqTitk1o((AppLovinFullscreenActivity) this.target);
                return;
            case 7:
                a.xG9jSaTr9C913rbjOqTitk1o((WebView) this.target);
                return;
            case 8:
                MaxAdViewImpl.d0Fbf9hNugwtR0I8XTx5ZjNN0zW((MaxAdViewImpl) this.target);
                return;
            case 9:
                MaxFullscreenAdImpl.b.PXyzU5Ecare0((MaxFullscreenAdImpl.b) this.target);
                return;
            case 10:
                k.d0Fbf9hNugwtR0I8XTx5ZjNN0zW((k) this.target);
                return;
            case 11:
                MaxNativeAdView.xG9jSaTr9C913rbjOqTitk1o((MaxNativeAdView) this.target);
                return;
            case 12:
                // The search starts at the parent of target, so target itself is never matched; a
                // matching ancestor is asked to lay out again.
                ViewParent findAncestorByClassName = ExpressAdsViewKt.findAncestorByClassName(((View) this.target).getParent());
                if (findAncestorByClassName != null) {
                    findAncestorByClassName.requestLayout();
                    return;
                } else {
                    // When no ancestor is found, both decode results are discarded and no layout
                    // is requested.
                    SwiftProtect.decode("\uffc8\uffd1\uffd5");
                    SwiftProtect.decode("\uffc8\ufff8\ufffb\uffa2\uffb3\uffe3\ufff4\ufff1\ufffe\ufffa\ufff4\uffb1\uffbf\uffee\ufffb\ufffb\uffee\uffb4\uffb9\ufff8\uffe6\uffe1\ufffe\uffbf");
                    return;
                }
            default:
                // Any kind outside 0 to 12 lands here and treats target as the executor type.
                VungleThreadPoolExecutor.xG9jSaTr9C913rbjOqTitk1o((VungleThreadPoolExecutor) this.target);
                return;
        }
    }
}
