/*
 * Stores the modifier and flag arguments of a NativeAdSmallLoading call and replays it when
 * invoked with a Composer, returning Unit.
 */
package com.brivono.track.find.gps.ads.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class ModifiedScreenComposable implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final Modifier modifier;
    public final int changedFlags;
    public final int defaultFlags;

    public /* synthetic */ ModifiedScreenComposable(Modifier modifier, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object arg, Object arg2) {
        Composer composer = (Composer) arg;
        ((Number) arg2).intValue();
        // Only changedFlags gets its lowest bit set and goes through updateChangedFlags.
        // defaultFlags reaches NativeAdSmallLoading unchanged, and the unboxed second argument is
        // ignored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        NativeAdComposeKt.NativeAdSmallLoading(this.modifier, composer, updateChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
