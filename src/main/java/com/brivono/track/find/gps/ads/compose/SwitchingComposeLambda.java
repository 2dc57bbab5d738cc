/*
 * Replays either an ExpressAdWithDivider call or a DateWheelPicker WheelColumn call for Compose,
 * and the constructor used to build the object fixes which one. Both cases share the same untyped
 * slots. Each constructor records its arguments in them, and invoke casts them back before passing
 * the Composer and a changed mask rebuilt from changedBits.
 */
package com.brivono.track.find.gps.ads.compose;

import android.app.Activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.fragment.app.FragmentManager;

import com.brivono.track.find.gps.alert.widget.DateWheelPicker;

import java.util.AbstractList;

import kotlin.Unit;

public final class SwitchingComposeLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int caseIndex; // 0: ExpressAdWithDivider, 1: WheelColumn
    public final Object target;
    public final Modifier modifier;
    public final Object state;
    public final Object callback;
    public final int changedBits;

    /**
     * Sets up the ad case. The slots hold the activity, ad state and fragment manager in the order
     * ExpressAdWithDivider takes them.
     */
    public SwitchingComposeLambda(Activity activity, Modifier modifier, AdState adState,
                                  FragmentManager fragmentManager, int changedBits) {
        this.caseIndex = 0;
        this.target = activity;
        this.modifier = modifier;
        this.state = adState;
        this.callback = fragmentManager;
        this.changedBits = changedBits;
    }

    /**
     * Sets up the wheel case: target holds the item list, state holds the MutableIntState and
     * callback holds the label function.
     */
    public SwitchingComposeLambda(Modifier modifier, AbstractList items, MutableIntState state,
                                  kotlin.jvm.functions.Function1 label, int changedBits) {
        this.caseIndex = 1;
        this.modifier = modifier;
        this.target = items;
        this.state = state;
        this.callback = label;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composer, Object changedInt) {
        Composer composer2 = (Composer) composer;
        int updated = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        switch (this.caseIndex) {
            case 0:
                ExpressAdsViewKt.ExpressAdWithDivider((Activity) this.target, this.modifier,
                        (AdState) this.state, (FragmentManager) this.callback, composer2, updated);
                break;
            // caseIndex is final and only the two constructors set it, to 0 or 1, so this branch
            // always means the wheel case.
            default:
                DateWheelPicker.INSTANCE.WheelColumn(this.modifier, (AbstractList) this.target,
                        (MutableIntState) this.state,
                        (kotlin.jvm.functions.Function1) this.callback, composer2, updated);
                break;
        }
        return Unit.INSTANCE;
    }
}
