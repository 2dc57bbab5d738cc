/*
 * Restart lambda for AreaCircleOverlay.OverlyMarketEffect. It keeps the receiver, float state,
 * state and view model of one call, and on each invoke calls the same method again with them and
 * the given Composer, after adding the low force bit to the stored flags and passing them through
 * updateChangedFlags.
 */
package com.brivono.track.find.gps.alert.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.areas.MapViewModel;

import kotlin.Unit;

public final class FloatStateComposableLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AreaCircleOverlay host;
    public final MutableFloatState floatState;
    public final MutableState state;
    public final MapViewModel viewModel;
    public final int changedFlags;
    public FloatStateComposableLambda(AreaCircleOverlay host, MutableFloatState floatState,
                                      MutableState state, MapViewModel viewModel,
                                      int changedFlags) {
        this.host = host;
        this.floatState = floatState;
        this.state = state;
        this.viewModel = viewModel;
        this.changedFlags = changedFlags;
    }
    @Override public Object invoke(Object p1, Object p2) {
        final Composer composer = (Composer) p1;
        final int p3 = (int) p2;
        final int $changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // The two state holders are passed on as objects, not read here, so the restarted effect
        // sees whatever values they hold at that moment.
        host.OverlyMarketEffect(floatState, state, viewModel, composer, $changed, 0);
        return Unit.INSTANCE;
    }
}
