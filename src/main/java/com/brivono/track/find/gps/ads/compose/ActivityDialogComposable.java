/*
 * Stores the arguments of an ExpressAdWithDivider call so the Compose runtime can replay it as a
 * function of a Composer and an int. When invoked, it rebuilds the changed-flags mask and passes
 * the stored activity, modifier, ad state and fragment manager through unchanged.
 */
package com.brivono.track.find.gps.ads.compose;

import android.app.Activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.fragment.app.FragmentManager;

import kotlin.Unit;

public final class ActivityDialogComposable implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final FragmentManager fragmentManager;
    public final Modifier modifier;
    public final Activity activity;
    public final AdState adState;
    /**
     * Changed-flags mask from the first call. It is kept as given, and the low bit is set only at
     * replay time.
     */
    public final int changedFlags;

    public /* synthetic */ ActivityDialogComposable(Activity activity, Modifier modifier, AdState adState, FragmentManager fragmentManager, int changedFlags) {
        this.modifier = modifier;
        this.activity = activity;
        this.adState = adState;
        this.fragmentManager = fragmentManager;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object arg, Object arg2) {
        Composer composer = (Composer) arg;
        ((Number) arg2).intValue();
        // The second invoke argument is unboxed but not used, so the mask comes only from the
        // stored field. ORing 1 sets its lowest bit, and updateChangedFlags from the Compose
        // runtime adjusts the result before the call.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ExpressAdsViewKt.ExpressAdWithDivider(this.activity, this.modifier, this.adState, this.fragmentManager, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
