/*
 * Gives two unrelated click actions one no-argument function type. Action 0 asks MainActivity to
 * handle SHARE_SECURITY_CODE against a HomeViewModel, and any other action dispatches OpenPlaces
 * to a MapViewModel. The owner and source slots change type with the action, and a mismatch fails
 * with ClassCastException only when invoke runs.
 */
package app.home;

import com.brivono.track.find.gps.ft.FunType;

import app.location.ui.LocationActivity;
import app.location.ui.MapViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs either the share-security-code function or a place-opening map action, chosen by action code.
 */
public final class ShareActionLambda implements Function0<Unit> {

    /**
     * Any value other than 0 takes the map branch.
     */
    public final int action;
    public final Object owner;
    public final Object source;

    public ShareActionLambda(int action, Object owner, Object source) {
        this.action = action;
        this.owner = owner;
        this.source = source;
    }

    @Override
    public Unit invoke() {
        Object owner = this.owner;
        Object source = this.source;
        int action = this.action;

        switch (action) {
            case 0:
                MainActivity.Launcher launcher = MainActivity.launcher;
                FunType function = FunType.SHARE_SECURITY_CODE;

                MainActivity activity = (MainActivity) owner;
                activity.handleFunction(function, (HomeViewModel) source);

                break;
            default:
                MapViewModel state = (MapViewModel) owner;

                MapViewModel.MapAction.OpenPlaces place = new MapViewModel.MapAction.OpenPlaces((LocationActivity) source);
                state.handleAction(place);

                break;
        }

        return Unit.INSTANCE;
    }
}
