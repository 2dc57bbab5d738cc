/*
 * Packages a deferred one-argument call as a Runnable. The constructor fixes an integer selector
 * and an operand, and run() casts the operand to the type that selector expects before handing it
 * to the matching operation. Most selectors forward straight to a static method of another library
 * class. Selectors 0 and 18 carry their own logic for notification proxy settings and splash
 * navigation, and every other value reaches a marked-reference release.
 */
package ads.identity;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.processing.SurfaceProcessorNode;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.video.internal.AudioSource;
import androidx.camera.video.internal.encoder.EncoderImpl;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.core.view.ViewKt;
import androidx.room.QueryInterceptorDatabase;
import androidx.room.QueryInterceptorStatement;

import com.adjust.sdk.ActivityHandler;
import com.applovin.impl.adview.a;
import com.applovin.impl.r1;
import com.applovin.impl.sdk.d;
import com.applovin.impl.y3;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.unity3d.ads.IUnityAdsTokenListener;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor;

import app.callbacks.CallbackAdapter;

import app.home.MainActivity;

import alert.widget.SplashActivity;

import java.io.InputStream;

/** Runs one of several single-operand operations, chosen by {@link #kind}. */
public final class ClipContentHelper implements Runnable {

    /** Selects the operation that {@link #run()} performs. */
    public final int kind;

    /** Object the operation acts on. */
    public final Object target;

    /**
     * Neither argument is validated, so a kind outside 0 to 18, including a negative one, is
     * served by the default branch, and target must match the type that branch casts to.
     */
    public ClipContentHelper(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Each case casts target without checking, so a wrong pairing throws ClassCastException
        // here on the running thread rather than in the constructor.
        switch (kind) {
            case 0: {
                FirebaseMessaging m = (FirebaseMessaging) target;
                Context context = m.uMHhfTH9yz9mYehXOgdyRO0Ke;
                ContextHelper.initialize(context);
                // retainProxied is captured once and used for both the comparison with the stored
                // value and the update request, so both see the same value.
                boolean retainProxied = m.d0Fbf9hNugwtR0I8XTx5ZjNN0zW();
                if (PlatformVersion.isAtLeastQ()) {
                    SharedPreferences preferences = PreferencesProvider.getPreferences(context);
                    // An update is sent only when nothing is stored yet or the stored value
                    // differs. With nothing stored, the contains test short-circuits; with true
                    // stored and retainProxied false, true != false requests a change.
                    if (!preferences.contains("proxy_retention")
                            || preferences.getBoolean("proxy_retention", false) != retainProxied) {
                        // ProxySettingListener is built with the same context and flag and is
                        // attached only as a success listener, so nothing here handles a failed
                        // update.
                        m.PXyzU5Ecare0.flags.setRetainProxiedNotifications(retainProxied)
                                .addOnSuccessListener(new androidx.privacysandbox.ads.adservices.adid.fKKRTTLiuWXpClCpwfLu5KaEc(), new ProxySettingListener(context, retainProxied));
                    }
                }
                // This calls the same method again rather than reusing retainProxied, and when it
                // returns true the proxied notification data is delivered to a CallbackAdapter
                // built with selector 1.
                if (m.d0Fbf9hNugwtR0I8XTx5ZjNN0zW()) {
                    m.PXyzU5Ecare0.flags.getProxiedNotificationData()
                            .addOnSuccessListener(m.blOEZoumihEAr4Yxist2, new CallbackAdapter(m, 1));
                }
                break;
            }
            case 1: {
                SurfaceRequest.PXyzU5Ecare0((SurfaceRequest) target);
                break;
            }
            case 2: {
                SurfaceProcessorNode.xG9jSaTr9C913rbjOqTitk1o((SurfaceProcessorNode) target);
                break;
            }
            case 3: {
                ((ProcessCameraProvider) target).unbindAll();
                break;
            }
            case 4: {
                AudioSource.d0Fbf9hNugwtR0I8XTx5ZjNN0zW((AudioSource) target);
                break;
            }
            case 5: {
                EncoderImpl.mvgO1trTo6O0rHrkJ08qedIf((EncoderImpl) target);
                break;
            }
            case 6: {
                AndroidComposeView.xG9jSaTr9C913rbjOqTitk1o((AndroidComposeView) target);
                break;
            }
            case 7: {
                ViewKt.mvgO1trTo6O0rHrkJ08qedIf((ComposeFunctions.NodeFactory) target);
                break;
            }
            case 8: {
                QueryInterceptorDatabase.Xh4pVywKOu8Dv8HtW6nZXxGIUL((QueryInterceptorDatabase) target);
                break;
            }
            case 9: {
                QueryInterceptorStatement.uMHhfTH9yz9mYehXOgdyRO0Ke((QueryInterceptorStatement) target);
                break;
            }
            case 10: {
                ActivityHandler.k2rUw5reeom5mA8AQ((ActivityHandler) target);
                break;
            }
            case 11: {
                StreamHelper.StreamCloser.close((InputStream) target);
                break;
            }
            case 12: {
                a.PXyzU5Ecare0((a) target);
                break;
            }
            case 13: {
                r1.d0Fbf9hNugwtR0I8XTx5ZjNN0zW((r1) target);
                break;
            }
            case 14: {
                d.PXyzU5Ecare0((d) target);
                break;
            }
            case 15: {
                y3.N2T13Lx6zMwag3U((y3) target);
                break;
            }
            case 16: {
            UnityAdsImplementation.xG9jSaTr9C913rbjOqTitk1o((IUnityAdsTokenListener) target);
                break;
            }
            case 17: {
                VungleThreadPoolExecutor.mvgO1trTo6O0rHrkJ08qedIf((VungleThreadPoolExecutor) target);
                break;
            }
            case 18: {
                SplashActivity.Launcher ec = SplashActivity.launcher;
                SplashActivity activity = (SplashActivity) target;
                android.content.Intent intent = activity.getIntent();
                // A missing extra counts as true, so navigation is skipped only when the intent is
                // null or explicitly carries false, while the splash screen finishes in every
                // case.
                if (intent != null && intent.getBooleanExtra(SplashActivity.EXTRA_NAVIGATE, true)) {
                    // This call's only effect is to throw NullPointerException when the shared
                    // launcher is null, which happens before MainActivity is started.
                    ec.getClass();
                    android.content.Intent main = new android.content.Intent(activity, MainActivity.class);
                    // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task and
                    // removes the activities above it, while NEW_TASK lets it start in its own
                    // task when needed.
                    main.setFlags(
                            android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | android.content.Intent.FLAG_ACTIVITY_NEW_TASK
                                    | android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    activity.startActivity(main);
                }
                activity.finish();
                break;
            }
            default: {
                ReferenceHolder.MarkedReferenceHolder holder = (ReferenceHolder.MarkedReferenceHolder) target;
                String obj = null;
                boolean mark;
                // Take the pending value and clear its mark atomically, then release it outside the lock.
                synchronized (holder.markedReference) {
                    // Because the mark is cleared inside the lock, two concurrent runs on one
                    // holder release at most once: the first sees true and clears it, and the
                    // second sees false.
                    if (holder.markedReference.isMarked()) {
                        mark = true;
                        obj = holder.markedReference.getReference();
                        holder.markedReference.set(obj, false);
                    } else {
                        mark = false;
                    }
                }
                if (mark) {
                    // obj is the reference taken under the lock and may be null if none was
                    // stored, and flags is passed through unchanged.
                    holder.owner.release(holder.flags, obj);
                }
                break;
            }
        }
    }
}
