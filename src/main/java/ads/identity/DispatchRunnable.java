/*
 * Packages a deferred two-argument call as a Runnable. run() casts target and payload to the types
 * its selector expects and passes both to one operation, most of them static methods of other
 * library classes. Selector 0 computes a value from FirebaseMessaging and completes a task with
 * it, and any selector above 6 or below 0 reaches the default store call.
 */
package ads.identity;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.utils.Threads;
import androidx.camera.core.processing.SurfaceProcessorWithExecutor;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.AdjustPlayStoreSubscription;
import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.h2;
import com.applovin.impl.l2;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.unity3d.services.store.core.api.Store;

import java.util.concurrent.CountDownLatch;

/** Runs one of several two-operand operations, chosen by {@link #kind}. */
public final class DispatchRunnable implements Runnable {

    /** Selects the operation that {@link #run()} performs. */
    public final int kind;

    /** First operand of the operation. */
    public final Object target;

    /** Second operand of the operation. */
    public final Object payload;

    /**
     * Nothing is checked here, and the operand types are enforced only by the casts in run().
     */
    public DispatchRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                TaskCompletionSource<Object> source = (TaskCompletionSource<Object>) payload;
                FirebaseMessaging m = (FirebaseMessaging) target;
                // Any Exception is routed into the task so its listeners see a failure instead of
                // waiting, while an Error is not caught and leaves the task incomplete.
                try {
                    Object result = m.mvgO1trTo6O0rHrkJ08qedIf();
                    source.setResult(result);
                } catch (Exception ex) {
                    source.setException(ex);
                }
                break;
            }
            case 1: {
                DeferrableSurface.xG9jSaTr9C913rbjOqTitk1o((String) payload, (DeferrableSurface) target);
                break;
            }
            case 2: {
            // Here target must be a Runnable and payload a CountDownLatch, unlike case 1, where
            // the String payload is passed first.
            Threads.mvgO1trTo6O0rHrkJ08qedIf((Runnable) target, (CountDownLatch) payload);
                break;
            }
            case 3: {
                SurfaceProcessorWithExecutor.xG9jSaTr9C913rbjOqTitk1o((SurfaceProcessorWithExecutor) target, (SurfaceRequest) payload);
                break;
            }
            case 4: {
                ActivityHandler.mHvcphyb2OXKT((ActivityHandler) target, (AdjustPlayStoreSubscription) payload);
                break;
            }
            case 5: {
                AppLovinFullscreenActivity.mvgO1trTo6O0rHrkJ08qedIf((AppLovinFullscreenActivity) target, (h2) payload);
                break;
            }
            case 6: {
                l2.cLndAT45jyrF1ANxi9tGmSBani4((AppLovinAdDisplayListener) target, (AppLovinAd) payload);
                break;
            }
            default: {
                // target must be an Integer and payload a String, and any other type throws
                // ClassCastException.
                Store.mvgO1trTo6O0rHrkJ08qedIf((Integer) target, (String) payload);
                break;
            }
        }
    }
}
