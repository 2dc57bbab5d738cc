package com.brivono.track.find.gps.alert.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Restart lambda for DateWheelPicker.DatePicker: it keeps the arguments of one call so Compose can run
 * that call again on recomposition, with the same values.
 */
public final class BottomBar implements Function2 {
    public final boolean enabled;
    public final long colorA;
    public final long colorB;
    public final Function0 stateHolder;
    public final Function1 callback;
    public final int changedFlags;
    public BottomBar(boolean enabled, long colorA, long colorB,
                     Function0 stateHolder, Function1 callback,
                     int changedFlags) {
        this.enabled = enabled;
        this.colorA = colorA;
        this.colorB = colorB;
        this.stateHolder = stateHolder;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }
    @Override public Object invoke(Object p1, Object p2) {
        final Composer composer = (Composer) p1;
        // The int passed in by the recompose scope goes unused; only the saved changedFlags feed
        // the call.
        final int p3 = (int) p2;
        // The low bit forces the call, so the restarted DatePicker redoes its own work instead of being
        // skipped. updateChangedFlags reworks the remaining bits into the form a restarted call
        // expects.
        final int $changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        DateWheelPicker.INSTANCE.DatePicker(enabled, colorA, colorB, stateHolder, callback, composer, $changed);
        return Unit.INSTANCE;
    }
}
