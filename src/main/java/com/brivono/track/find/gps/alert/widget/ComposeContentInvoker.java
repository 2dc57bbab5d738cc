/*
 * Adapts nine Compose function calls into one two-argument lambda. The switchId picks the
 * delegate, and invoke casts the stored receiver, modifier and value fields to that delegate's
 * parameter types. Each branch ORs the stored flags with 1, passes the result through
 * updateChangedFlags, forwards the Composer taken from the first argument, and returns Unit. The
 * second argument is unboxed as an Integer in every branch, but its value is not used. If switchId
 * does not match the stored object types, the mismatch surfaces only at invoke time, as a
 * ClassCastException.
 */
package com.brivono.track.find.gps.alert.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.google.android.gms.maps.model.LatLng;
import com.brivono.track.find.gps.country.page.CountryPage;
import com.brivono.track.find.gps.country.page.CountrySearchScreen;
import com.brivono.track.find.gps.country.page.SelectCountryCodeScreen;
import com.brivono.track.find.gps.country.viewmodel.CountryViewModel;
import com.brivono.track.find.gps.country.viewmodel.SelectCountryCodeViewModel;
import com.brivono.track.find.gps.database.Alert;
import com.brivono.track.find.gps.ui.state.UiState;

import app.areas.MapViewModel;
import app.compose.ComposeHomeActivity;
import app.compose.RouteViewModel;
import app.detail.ContentActivity;
import app.location.ui3.HomeScreen2;

import kotlin.Unit;

public final class ComposeContentInvoker implements ComposeFunctions.ComposableLambda {

    /**
     * Routing discriminator selecting which of the nine delegate Compose functions (0–8) the
     * invoker dispatches to.
     */
    public final int switchId;

    /**
     * Receiver object upon whose method (e.g., screen/panel) the Compose function is invoked;
     * the {@code UiState} argument in the status-content case.
     */
    public final Object receiver;

    /**
     * First argument forwarded to the delegate Compose function, usually a {@code Modifier}
     * (a {@code LatLng} for the marker case).
     */
    public final Object modifier;

    /** Second non-modifier argument forwarded to the delegate (cast to target type). */
    public final Object value;

    /** Bitmask of changed-parameter flags combined with {@code 0x1} before invocation. */
    public final int flags;

    /**
     * Fixes switchId to 8, so this constructor always routes to the default StatusContent branch.
     * The UiState is kept in receiver and the factory in value, which matches the casts in that
     * branch.
     */
    public ComposeContentInvoker(Modifier modifier, UiState state,
            ComposeFunctions.NodeFactory callback, int flags) {
        this.switchId = 8;
        this.modifier = modifier;
        this.receiver = state;
        this.value = callback;
        this.flags = flags;
    }

    /**
     * The caller must pass a switchId whose branch matches the runtime types of receiver, modifier
     * and value. For example, switchId 2 needs a CountryPage, a Modifier and a CountryViewModel.
     */
    public ComposeContentInvoker(Object receiver, Object modifier, Object value, int flags, int switchId) {
        this.switchId = switchId;
        this.receiver = receiver;
        this.modifier = modifier;
        this.value = value;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Object value = this.value;
        Object modifier = this.modifier;
        Object receiver = this.receiver;
        int flags = this.flags;
        int i = switchId;
        Composer c = (Composer) p1;
        // The cast happens before the switch, so a non-Integer second argument fails for every
        // switchId. A null one passes this cast but throws NullPointerException at intValue inside
        // the branch.
        Integer integer = (Integer) p2;
        switch (i) {
            case 0: {
                integer.intValue();
                // Every branch forces bit 0 on before conversion: stored flags 6 become 7, and 7
                // stays 7.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ((AreaSettingsPanel) receiver).ConstraintContent((Modifier) modifier,
                        (MapViewModel) value, c, changedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                integer.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ((AreaCircleOverlay) receiver).AreaCircleBox((Modifier) modifier,
                        (MapViewModel) value, c, changedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                integer.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ((CountryPage) receiver).PageContent((Modifier) modifier,
                        (CountryViewModel) value, c, changedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                integer.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ((CountrySearchScreen) receiver).SearchBar((Modifier) modifier,
                        (CountryViewModel) value, c, changedFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                integer.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ((SelectCountryCodeScreen) receiver).CountryCodeList((Modifier) modifier,
                        (SelectCountryCodeViewModel) value, c, changedFlags);
                return Unit.INSTANCE;
            }
            // In this branch the modifier field carries a LatLng and value carries a String label.
            // Callers of the general constructor must therefore supply those types in those
            // positions.
            case 5: {
                integer.intValue();
                ProvidableCompositionLocal<RouteViewModel>
                        appStateLocal = ComposeHomeActivity.LocalAppState;
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ((ComposeHomeActivity) receiver).LabeledMarker((LatLng) modifier,
                        (String) value, c, changedFlags);
                return Unit.INSTANCE;
            }
            case 6: {
                integer.intValue();
                ContentActivity.Launcher launcher = ContentActivity.launcher;
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ((ContentActivity) receiver).SearchField((Modifier) modifier,
                        (MutableState) value, c, changedFlags);
                return Unit.INSTANCE;
            }
            // AlertItem takes its arguments in a different order from the other delegates: changed
            // flags and Composer first, then the Modifier and the Alert.
            case 7: {
                integer.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ((HomeScreen2) receiver).AlertItem(changedFlags, c, (Modifier) modifier,
                        (Alert) value);
                return Unit.INSTANCE;
            }
            // Catches 8 and also any switchId outside 0 to 7, so a value such as 9 or -1 still
            // reaches StatusContent. Receiver must then be a UiState and value a NodeFactory.
            default: {
                integer.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                LocationStatusScreensKt.StatusContent((Modifier) modifier,
                        (UiState) receiver,
                        (ComposeFunctions.NodeFactory) value, c, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
