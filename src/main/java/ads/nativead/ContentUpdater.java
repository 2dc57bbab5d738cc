/*
 * Runs one of three UI actions chosen by kind, and target, arg and callback hold different types
 * in each case. Kind 0 passes the element of a snapshot list at a MutableIntState's index to an
 * optional handler. Kind 1 clears an AppState flag and runs a callback. Any other kind sets a
 * MutableState guard to false, asks a MapViewModel to show a rewarded ad for a LocationActivity,
 * and tracks an analytics event. The untyped fields are cast on use, so a kind paired with the
 * wrong arguments throws ClassCastException.
 */
package ads.nativead;

import app.analytics.AnalyticsTracker;

import android.app.Activity;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import app.location.ui.LocationActivity;
import app.location.ui.MapViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import com.ellaria.protect.SwiftProtect;

import java.lang.ref.WeakReference;

public final class ContentUpdater implements Function0<Unit> {
    public final int kind;
    public final Object target;
    public final Object arg;
    public final Object callback;
    @Override
    public final Unit invoke() {
        // kind selects which of the captured actions runs
        switch (kind) {
            case 0 -> {
                final MutableIntState intState = (MutableIntState) target;
                // A negative index means no selection, so nothing runs; any non-negative index
                // must still be inside the list, for example index 2 needs a size of at least 3.
                if (intState.getIntValue() >= 0) {
                    final Function1<Object, ?> block = (Function1<Object, ?>) arg;
                    if (block != null) {
                        int index = intState.getIntValue();
                        block.invoke(((SnapshotStateList) callback).get(index));
                    }
                }
            }
            // Clears the flag first, then runs the callback, online or not.
            case 1 -> {
                final AppState monetization = (AppState) target;
                monetization.flag.setValue(false);
                ((Function0<?>) callback).invoke();
            }
            default -> {
                final MutableState guard = (MutableState) callback;
                guard.setValue(false);
                final MapViewModel.MapAction.ShowRewardedAd action = new MapViewModel.MapAction.ShowRewardedAd((LocationActivity) arg);
                ((MapViewModel) target).handleAction(action);
                final String s = SwiftProtect.decode("\ufffd\ufff4\ufff6\uff8e\ufff5\uffe2\ufff5\ufffb\uffe5\ufff2\uffcf\ufff2\uffbd\uffe2\uffee\ufff5");
                AnalyticsTracker.getInstance().trackEvent(s, null);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Parameter order puts target before kind, unlike the field order.
     */
    public ContentUpdater(final Object target, final int kind, final Object arg, final Object callback) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.callback = callback;
    }
}
