/*
 * Bundles three unrelated click actions into one no-argument Kotlin function, with the branch
 * picked by the action code fixed at construction. The three Object slots hold different types for
 * each code and are cast only inside the chosen branch. Code 0 records an analytics event, reads
 * an ad provider string from the HomeActivity and asks the HomeViewModel to show an ad. Code 1
 * hands the selected SnapshotStateList item to an optional callback. Any other code hides the
 * pager and runs a callback only when the activity reports a connection.
 */
package app.home;

import app.actions.ContextCallback;
import app.analytics.AnalyticsTracker;

import android.app.Activity;
import android.content.Context;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.brivono.track.find.gps.utils.ConnectionChecker;
import com.ellaria.protect.SwiftProtect;

import ads.nativead.PagerViewModel;

import alert.widget.IntentExtras;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Executes one of several click handling strategies based on a stored action code.
 */
public final class ClickHandlerLambda implements Function0<Unit> {

    /**
     * Only 0 and 1 have their own branches; every other value, negatives included, falls to the
     * default branch.
     */
    public final int action;
    /**
     * The slots are untyped so one class can serve every branch; a caller must place objects
     * matching the casts of the branch it selects, or invoke throws ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public ClickHandlerLambda(Object first, int action, Object second, Object third) {
        this.action = action;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public Unit invoke() {
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        int action = this.action;

        switch (action) {
            case 0:

                int defaultIndex = HomeActivity.defaultIndex;

                AnalyticsTracker.getInstance().trackEvent(SwiftProtect.decode(""), null);

                String key = SwiftProtect.decode("");
                HomeActivity activity = (HomeActivity) first;
                String adProvider = IntentExtras.withPrefix(activity, key);

                ClickHandlerFactory.ContextHandler handler = new ClickHandlerFactory.ContextHandler((Context) third, 3);
                HomeViewModel viewModel = (HomeViewModel) second;

                // The ad request gets the activity, the provider string read from it and a handler
                // over the third slot's context, so all three slots must be filled for code 0.
                viewModel.showAd(activity, adProvider, handler);

                return Unit.INSTANCE;
            case 1:
                MutableIntState state = (MutableIntState) first;

                int index = state.getIntValue();
                // A negative index means nothing is selected and nothing runs; for example, -1
                // skips, while 2 passes the list element at position 2. An index at or past the
                // list size throws from get.
                if (index >= 0) {
                    Function1 block = (Function1) second;

                    // A null callback is allowed and simply skips the call.
                    if (block != null) {
                        int position = state.getIntValue();

                        Object item = ((SnapshotStateList) third).get(position);
                        block.invoke(item);
                    }
                }
                return Unit.INSTANCE;

            default:
                PagerViewModel pager = (PagerViewModel) first;
                // The pager is hidden before the connectivity check, so it stays hidden even when
                // offline and the callback is skipped.
                pager.isVisible.setValue(false);

                WeakReference<?> weak = (WeakReference<?>) second;
                // The weak reference may already be cleared, in which case null is passed on to
                // isConnected as is.
                Activity current = (Activity) weak.get();
                boolean connected = ConnectionChecker.isConnected(current);
                if (connected) {
                    ContextCallback callback = (ContextCallback) third;
                    callback.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
