/*
 * Bundles five no-argument UI callbacks into one Function0, picking the body from switchIndex when
 * invoke runs and casting host and payload to whatever that body needs. Index 0 runs a callback
 * held in a Compose State, logs an analytics event and sets a preference flag. Indices 1 and 3
 * start another activity and finish the current one, while 2 and any other index forward an action
 * object to a map view model. Every branch returns Unit.INSTANCE, and a host or payload of the
 * wrong type makes invoke throw ClassCastException.
 */
package app.lifecycle.effect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.compose.runtime.State;

import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.brivono.track.find.gps.ads.compose.AdBase;
import com.brivono.track.find.gps.utils.PrefsHelper;
import com.ellaria.protect.SwiftProtect;

import app.home.MainActivity;
import app.home.HomeActivity;

import app.location.ui.MapViewModel;
import app.location.ui.LocationActivity;

import app.location.MapActivity;

import app.areas.PoliceListActivity;

import app.analytics.AnalyticsTracker;

import com.brivono.track.find.gps.api.PermissionResult.ListItem;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

public final class ActionHandler implements Function0 {
    /**
     * Fixed at construction; 0 to 3 pick the matching case and every other value, negative ones
     * included, falls through to the place-selection default.
     */
    public final int switchIndex;
    /**
     * Read as AdBase, Context, MapViewModel, MapActivity or the areas MapViewModel depending on
     * switchIndex.
     */
    public final Object host;
    public final Object payload;

    public ActionHandler(int switchIndex, Object host, Object payload) {
        this.switchIndex = switchIndex;
        this.host = host;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        Object host = this.host;
        Object payload = this.payload;
        switch (switchIndex) {
            case 0:
                {
                    ((Function0) ((State) payload).getValue()).invoke();
                    String eventName = SwiftProtect.decode("\uffda\uffc3\uffdb\uff8e\ufff7\ufffc\ufffb\uffc1\uffe8\ufffa\ufff9\ufff2\uffba");
                    String eventKey = SwiftProtect.decode("\uffff\ufffc\ufffb\uffb2\ufff8\uffcf\uffe8\uffe7\ufffb\ufff3");
                    Integer value = 1;
                    // Sends the decoded event name with a one-entry map whose decoded key is
                    // paired with the number 1.
                    AnalyticsTracker.getInstance().trackEvent(eventName,
                            MapsKt.mapOf(new Pair<>(eventKey, value)));
                    ((AdBase) host).getClass();
                    kotlin.Lazy prefsLazy = PrefsHelper.prefsLazy;
                    // Set to true only after the callback and the event, so a callback that throws
                    // leaves the preference unchanged.
                    PrefsHelper.putBoolean(SwiftProtect.decode("\ufff7\ufff5\uffeb\uff8e\uffe0\ufff8\ufff3\uffe9\uffd4\ufff8\uffff\uffe5\uffb8\uffed\uffe4\ufffd\ufffd\uffe0\uffb8\ufff6\ufff8\uffce\uffff\uffb8\ufff9\uffe3\uffe3\ufffb"),
                            true);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int defaultIndex = HomeActivity.defaultIndex;
                    Intent intent = new Intent((Context) host, MainActivity.class);
                    // setFlags overwrites any flags already on the intent instead of adding to
                    // them.
                    intent.setFlags(872415232);
                    HomeActivity homeActivity = (HomeActivity) payload;
                    // The new activity is started before this one finishes, and finishing takes
                    // HomeActivity off the back stack.
                    homeActivity.startActivity(intent);
                    homeActivity.finish();
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    MapViewModel.MapAction.OpenDirections openDirections = new MapViewModel.MapAction.OpenDirections((LocationActivity) payload);
                    ((MapViewModel) host).handleAction(openDirections);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    String extraLocation = MapActivity.EXTRA_LOCATION;
                    PoliceListActivity.Launcher.getClass();
                    Activity activity = (MapActivity) host;
                    PoliceListActivity.Launcher.start(activity,
                            (ListItem) payload, false, false);
                    // Finishing after the launch means back from the police list will not return
                    // to this MapActivity.
                    activity.finish();
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Uses the app.areas view model, not the app.location.ui one from case 2, and
                    // wraps the chosen autocomplete prediction in a PlaceSelected action.
                    app.areas.MapViewModel.MapAction.PlaceSelected action = new app.areas.MapViewModel.MapAction.PlaceSelected((AutocompletePrediction) payload);
                    ((app.areas.MapViewModel) host).sendAction(action);
                    return Unit.INSTANCE;
                }
        }
    }
}
