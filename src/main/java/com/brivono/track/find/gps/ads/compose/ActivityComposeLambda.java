/*
 * Captures the arguments of an ExpressAdWithDivider call so Compose can run that call again later.
 * invoke takes the Composer from the runtime and replays the call with the stored activity,
 * modifier, ad state and fragment manager.
 */
package com.brivono.track.find.gps.ads.compose;

import android.app.Activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.fragment.app.FragmentManager;

import kotlin.Unit;

public final class ActivityComposeLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Activity activity;
    public final Modifier modifier;
    public final AdState adState;
    public final FragmentManager fragmentManager;
    public final int changedBits;

    public ActivityComposeLambda(Activity activity, Modifier modifier,
                                 AdState adState, FragmentManager fragmentManager,
                                 int changedBits) {
        this.activity = activity;
        this.modifier = modifier;
        this.adState = adState;
        this.fragmentManager = fragmentManager;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composer, Object changedInt) {
        Composer composer2 = (Composer) composer;
        // The changedInt argument is ignored. The stored changedBits get bit 0 set, which is the
        // force flag in Compose's changed mask, and are then normalised by updateChangedFlags
        // before the replayed call.
        ExpressAdsViewKt.ExpressAdWithDivider(this.activity, this.modifier, this.adState,
                this.fragmentManager, composer2,
                RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
        return Unit.INSTANCE;
    }
}
