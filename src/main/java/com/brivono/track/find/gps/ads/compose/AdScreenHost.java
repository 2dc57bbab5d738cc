/*
 * Restart lambda that re-runs ExpressAdWithRatio from its captured activity, modifier, ad state
 * and fragment manager. It has the same shape as the divider variant and differs only in which
 * composable it calls.
 */
package com.brivono.track.find.gps.ads.compose;

import android.app.Activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.fragment.app.FragmentManager;

/**
 * The fields are declared in a different order from the constructor parameters. The call inside
 * invoke follows the constructor order, not the declaration order.
 */
public final class AdScreenHost implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Activity activity;
    public final FragmentManager fragmentManager;
    public final AdState adState;
    public final int changedFlags;
    public final Modifier modifier;

    public AdScreenHost(
            Activity activity,
            Modifier modifier,
            AdState adState,
            FragmentManager fragmentManager,
            int changedFlags
    ) {
        this.activity = activity;
        this.modifier = modifier;
        this.adState = adState;
        this.fragmentManager = fragmentManager;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        ((Integer) o2).intValue();

        // Bit 1 forces the callee to run. The incoming second argument is unboxed, but only the
        // stored changedFlags are used.
        int rebuiltFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);

        Modifier m = modifier;
        FragmentManager fm = fragmentManager;
        AdState state = adState;
        Activity act = activity;

        // If the captured fragment manager or activity is null, the null goes straight to the
        // composable. Nothing here checks them.
        ExpressAdsViewKt.ExpressAdWithRatio(
                act,
                m,
                state,
                fm,
                composer,
                rebuiltFlags
        );

        return kotlin.Unit.INSTANCE;
    }
}
