/*
 * Restart lambda shared by four composables that each take one argument besides the Composer. The
 * selector chooses ListView, AlertScreenContent or MarkerContent, or LabeledListSection for any
 * other value, and invoke repeats that call with the stored target and argument. Unlike the other
 * dispatch lambdas, it stores no modifier.
 */
package com.brivono.track.find.gps.alert.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import alert.widget.AlertScreen;
import alert.widget.AlertState;

import app.location.ui.BottomDialogHost;

import functions.ComposeAction;

import kotlin.Unit;

import app.location.ui2.LabeledList;
import app.location.ui2.LocationScreen;

import GarreTix.LocationFix;

import java.util.List;

public final class ListComposableLambda implements ComposeAction {
    public final int selector;
    public final Object target;
    public final Object argument;
    public final int changedFlags;
    /**
     * Here the flags come first and the selector second, while the other dispatch lambdas take the
     * selector last; swapping the two ints picks another branch and passes wrong flags.
     */
    public ListComposableLambda(int currentFlags, int selector, Object target,
                                Object argument) {
        this.selector = selector;
        this.target = target;
        this.argument = argument;
        this.changedFlags = currentFlags;
    }
    @Override public Object invoke(Object p1, Object p2) {
        final int selector = this.selector;
        final Composer composer = (Composer) p1;
        final Integer flags = (Integer) p2;
        switch (selector) {
            case 0: {
                int $changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ((AreaMapScreen) target).ListView((List) argument, composer, $changed);
                return Unit.INSTANCE;
            }
            case 1: {
                int $changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ((AlertScreen) target).AlertScreenContent((AlertState) argument, composer, $changed);
                return Unit.INSTANCE;
            }
            case 2: {
                int $changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ((BottomDialogHost) target).MarkerContent((LocationFix) argument, composer,
                        $changed);
                return Unit.INSTANCE;
            }
            // Catches every selector other than 0 to 2, including negative values.
            default: {
                int $changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ((LocationScreen) target).LabeledListSection((LabeledList) argument, composer,
                        $changed);
                return Unit.INSTANCE;
            }
        }
    }
}
