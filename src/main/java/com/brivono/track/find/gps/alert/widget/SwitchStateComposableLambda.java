/*
 * Restart lambda shared by four composables. Invoke uses the selector to pick AreaCircleBox,
 * ActionIcons or Item, or StateEffects.Apply for any other value, and calls it again with the
 * stored objects and the Composer. Before each call it adds the low force bit to the stored flags
 * and passes them through updateChangedFlags. The fields are typed Object because their meaning
 * changes with the selector, so each branch casts them to what its call needs.
 */
package com.brivono.track.find.gps.alert.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.alarm.StateEffects;

import app.areas.MapViewModel;

import com.brivono.track.find.gps.country.page.CountryPage;
import com.brivono.track.find.gps.country.viewmodel.CountryViewModel;

import functions.ComposeAction;
import functions.NodeFactory;

import app.location.ui3.CountryItem;
import app.location.ui3.HomeScreen;

import kotlin.Unit;

public final class SwitchStateComposableLambda implements ComposeAction {
    public final int selector;
    public final Object target;
    /**
     * Holds a Modifier for selectors 0 to 2, but a NodeFactory in the default branch.
     */
    public final Object modifier;
    /**
     * Holds the view model or item for selectors 0 to 2, and a second NodeFactory in the default
     * branch.
     */
    public final Object argument;
    public final int changedFlags;
    public SwitchStateComposableLambda(Object target, Object modifier, Object argument,
                                       int changedFlags, int selector) {
        this.selector = selector;
        this.target = target;
        this.modifier = modifier;
        this.argument = argument;
        this.changedFlags = changedFlags;
    }
    @Override public Object invoke(Object p1, Object p2) {
        final int selector = this.selector;
        final Composer composer = (Composer) p1;
        final int p3 = (int) p2;
        switch (selector) {
            case 0: {
                final int $changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                final Modifier m = (Modifier) modifier;
                final MapViewModel vm = (MapViewModel) argument;
                ((AreaCircleOverlay) target).AreaCircleBox(m, vm, composer, $changed);
                return Unit.INSTANCE;
            }
            case 1: {
                final int $changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                final Modifier m = (Modifier) modifier;
                final CountryViewModel vm = (CountryViewModel) argument;
                ((CountryPage) target).ActionIcons(m, vm, composer, $changed);
                return Unit.INSTANCE;
            }
            case 2: {
                final int $changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                final Modifier m = (Modifier) modifier;
                final CountryItem item = (CountryItem) argument;
                ((HomeScreen) target).Item(m, item, composer, $changed);
                return Unit.INSTANCE;
            }
            // Apply is static, so target is not a receiver here: it must hold the MutableState
            // passed as the first argument, and both other fields must be NodeFactory instances,
            // or the casts throw.
            default: {
                final int $changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                final NodeFactory contentA = (NodeFactory) modifier;
                final NodeFactory contentB = (NodeFactory) argument;
                StateEffects.Apply((MutableState) target, contentA, contentB, composer, $changed);
                return Unit.INSTANCE;
            }
        }
    }
}
