/*
 * Captures a title, a close callback and two flag masks for NativeDialogPage, and replays that
 * call on invoke. It makes the same call as branch 0 of LocationMapComposable, but with typed
 * fields instead of Object casts.
 */
package com.brivono.track.find.gps.ads.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class NativeDialogComposable implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final String title;
    /**
     * Passed on to NativeDialogPage; this class never calls it.
     */
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onClose;
    public final int changedFlags;
    public final int defaultFlags;

    public /* synthetic */ NativeDialogComposable(String title, kotlin.jvm.functions.Function0<kotlin.Unit> onClose, int changedFlags, int defaultFlags) {
        this.title = title;
        this.onClose = onClose;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object arg, Object arg2) {
        Composer composer = (Composer) arg;
        ((Number) arg2).intValue();
        // The lowest bit of changedFlags is set before updateChangedFlags. defaultFlags passes
        // through as is.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        NativeDialogPageKt.NativeDialogPage(this.title, this.onClose, composer, updateChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
