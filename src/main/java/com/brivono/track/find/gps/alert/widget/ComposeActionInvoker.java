package com.brivono.track.find.gps.alert.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.ViewModel;

import com.brivono.track.find.gps.ui.state.UiState;

import app.areas.MapViewModel;
import app.map.LocationViewModel;
import app.map.TrafficOverlay;
import giftrkDR8Fy4VJU0lVFWn6xD.LocationStatusScreensKt;

import kotlin.Unit;

/**
 * Composable lambda with three call shapes; the state and callback fields change type by switchId.
 */
public final class ComposeActionInvoker implements kotlin.jvm.functions.Function2 {

    /**
     * Selects which Compose function this invoker delegates to. The value is otherwise
     * meaningless and is used only to discriminate the three distinct call shapes in
     * {@link #invoke}: 0 = circle box, 1 = zoom bar, other = location-status content.
     */
    public final int switchId;

    /**
     * First {@code Object}-typed constructor argument. Its meaning is branch-specific: the
     * receiver object for cases 0 and 1 (e.g. {@link AreaCircleOverlay} or {@link TrafficOverlay}),
     * and the {@link UiState} for the status-content case. Reinterpreted via casts inside
     * {@link #invoke}.
     */
    public final Object state;

    /** Second constructor argument; forwarded as the {@code Modifier} to the delegate. */
    public final Modifier modifier;

    /**
     * Third {@code Object}-typed constructor argument. Its meaning is branch-specific:
     * a {@link MapViewModel} for case 0, a {@link LocationViewModel} for case 1, and a
     * {@link kotlin.jvm.functions.Function0} callback for the status-content case. Cast
     * appropriately in {@link #invoke}.
     */
    public final Object callback;

    /**
     * Raw {@code $changed} bitmask forwarded to {@code updateChangedFlags} as
     * {@code flags | 0x1} immediately before delegating to the target Compose function.
     */
    public final int flags;

    /**
     * Always selects the status-content branch, because 2 is not matched by the explicit cases.
     */
    public ComposeActionInvoker(Modifier modifier, UiState state,
            kotlin.jvm.functions.Function0 callback, int flags) {
        this.switchId = 2;
        this.modifier = modifier;
        this.state = state;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Modifier modifier = this.modifier;
        Object callback = this.callback;
        int flags = this.flags;
        int i = switchId;
        Composer c = (Composer) p1;
        ((Integer) p2).intValue();
        switch (i) {
            case 0: {
                // Bit 0 forces the delegate to recompose rather than skip.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ((AreaCircleOverlay) state).AreaCircleLabel(modifier,
                        (MapViewModel) callback, c, changedFlags, 0);
                return Unit.INSTANCE;
            }
            case 1: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ((TrafficOverlay) state).ZoomBar(modifier,
                        (LocationViewModel) callback, c, changedFlags, 0);
                return Unit.INSTANCE;
            }
            // Reached by every switchId other than 0 and 1, so the five-argument constructor must
            // pass a UiState and a NodeFactory there.
            default: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                LocationStatusScreensKt.LocationStatusScreen(modifier,
                        (UiState) state, (kotlin.jvm.functions.Function0) callback, c, changedFlags, 0);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The ViewModel parameter must be a MapViewModel for switchId 0 or a LocationViewModel for 1;
     * other switchId values need a NodeFactory and cannot go through this constructor.
     */
    public ComposeActionInvoker(Object state, Modifier modifier, ViewModel model, int flags, int switchId) {
        this.switchId = switchId;
        this.state = state;
        this.modifier = modifier;
        this.callback = model;
        this.flags = flags;
    }
}
