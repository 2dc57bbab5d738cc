/*
 * Runs one of four navigation or map actions chosen by the action code, casting the two Object
 * slots to the types each branch expects. Code 0 starts app.limits.MainActivity from the home
 * MainActivity. Code 1 logs an event, schedules a refresh and sets a dialog state to true. Code 2
 * hides the map dialog and then calls a follow-up function, and any other code sends an
 * OpenNearbyPlaces action to the MapViewModel.
 */
package app.home;

import android.content.Context;
import android.content.Intent;

import androidx.compose.runtime.MutableState;

import com.ellaria.protect.SwiftProtect;

import app.analytics.AnalyticsTracker;
import app.location.ui.LocationActivity;
import app.location.ui.MapViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationActionLambda implements Function0<Unit> {

    /**
     * Only 0, 1 and 2 have their own branches; any other value, negatives included, takes the
     * default.
     */
    public final int action;
    public final Object first;
    public final Object second;

    public NavigationActionLambda(int action, Object first, Object second) {
        this.action = action;
        this.first = first;
        this.second = second;
    }

    @Override
    public Unit invoke() {
        Object first = this.first;
        Object second = this.second;
        int action = this.action;

        switch (action) {
            case 0:
                MainActivity.Launcher launcher = MainActivity.launcher;

                // The intent is built from the context in the second slot but started from the
                // activity in the first, so both slots must be set.
                Intent limitsIntent = new Intent((Context) second, app.limits.MainActivity.class);
                ((MainActivity) first).startActivity(limitsIntent);

                return Unit.INSTANCE;
            case 1:
                MainActivity.Launcher launcher2 = MainActivity.launcher;

                AnalyticsTracker.getInstance().trackEvent(SwiftProtect.decode(""), null);

                HomeViewModel viewModel = (HomeViewModel) first;
                viewModel.scheduleRefresh();

                // The refresh is scheduled before the dialog state turns true.
                MutableState dialogState = (MutableState) second;
                dialogState.setValue(true);

                return Unit.INSTANCE;
            case 2:
                MapViewModel state = (MapViewModel) first;
                Boolean isDialogShown = Boolean.FALSE;
                // The dialog flag is cleared before the callback runs, so the state already shows
                // the dialog hidden when the callback executes.
                state.isDialogShown.setValue(isDialogShown);

                Function0 callback = (Function0) second;
                callback.invoke();

                return Unit.INSTANCE;
            default:
                MapViewModel locationState = (MapViewModel) first;

                // The LocationActivity from the second slot travels inside the action, and
                // handleAction decides what to do with it.
                MapViewModel.MapAction.OpenNearbyPlaces action2 = new MapViewModel.MapAction.OpenNearbyPlaces((LocationActivity) second);
                locationState.handleAction(action2);

                return Unit.INSTANCE;
        }
    }
}
