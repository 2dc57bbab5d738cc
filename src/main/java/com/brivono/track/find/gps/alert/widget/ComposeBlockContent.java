/*
 * Re-invokes one of six composable functions from a stored owner, two stored arguments and a
 * stored changed mask, so a Compose restart scope can call the same composable again with a
 * Composer. The switch index chosen at construction fixes which target runs and which types owner,
 * argument and extra must have, and a mismatch fails with ClassCastException when invoke runs.
 * Each branch sets bit 0 of the stored mask, passes it through updateChangedFlags and forwards the
 * result with the Composer.
 */
package com.brivono.track.find.gps.alert.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import com.brivono.track.find.gps.country.viewmodel.CountryViewModel;

import com.brivono.track.find.gps.country.page.CountryCodeScreen;

import com.brivono.track.find.gps.country.page.DialogHost;

import app.areas.MapViewModel;

import kotlin.Unit;

import app.location.ui.BottomDialogHost;

import app.location.ui.MarkerOverlay;

public final class ComposeBlockContent implements ComposeFunctions.ComposeLambda {
    public final int switchIndex;
    public final Object owner;
    public final Object argument;
    public final Object extra;
    public final int changedFlags;

    /**
     * The constructor takes switchIndex last, after the mask, unlike the field order, so callers
     * must pass arguments in this parameter order.
     */
    public ComposeBlockContent(
            Object owner,
            Object argument,
            Object extra,
            int changedFlags,
            int switchIndex
    ) {
        this.switchIndex = switchIndex;
        this.owner = owner;
        this.argument = argument;
        this.extra = extra;
        this.changedFlags = changedFlags;
    }

    // The switch index picks which composable is called again with the stored owner and arguments.
    @Override
    public final Object invoke(Object o, Object o1) {
        // Indexes 0 to 4 have their own branches, and any other value, such as 5 or -1, falls to
        // the default popup branch.
        int index = switchIndex;
        Composer composer = (Composer) o;
        Integer changed = (Integer) o1;
        switch (index) {
            case 0: {
                // This dereferences the boxed changed argument, so a null Integer throws
                // NullPointerException. Its value is otherwise ignored, since the stored mask is
                // used instead.
                changed.getClass();
                // The stored mask gets bit 0 set, so a stored 6 becomes 7, and is then normalised
                // by updateChangedFlags before it reaches SettingsRow.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                Modifier modifier = (Modifier) this.argument;
                MapViewModel mapViewModel = (MapViewModel) extra;
                ((AreaSettingsPanel) owner).SettingsRow(modifier, mapViewModel, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                changed.getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ComposeFunctions.NodeFactory first = (ComposeFunctions.NodeFactory) this.argument;
                ComposeFunctions.NodeFactory second = (ComposeFunctions.NodeFactory) extra;
                // Here owner is the MutableState handed to the dialog, and argument and extra are
                // the two NodeFactory values, in that order.
                DialogHost.showDialog((MutableState) owner, first, second, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                changed.getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                Modifier modifier = (Modifier) this.argument;
                CountryViewModel model = (CountryViewModel) extra;
                ((CountryCodeScreen) owner).CountryScreen(modifier, model, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                changed.getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                Modifier modifier = (Modifier) this.argument;
                ComposableLambda lambda = (ComposableLambda) extra;
                ((MarkerOverlay) owner).overlayContent(modifier, lambda, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                // Unboxing with intValue has the same null-check effect as getClass in the other
                // branches.
                changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ((BottomDialogHost) owner).ShowMessage((GarreTix.LocationFix) this.argument, (String) extra, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                changed.getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ComposeFunctions.NodeFactory nodeFactory = (ComposeFunctions.NodeFactory) this.argument;
                ComposableLambda lambda = (ComposableLambda) extra;
                // The default target is a static call, and owner is passed as its first parameter
                // rather than being the receiver.
                LocalIndicationHolder.PopupDialogHost.ShowPopupByDirection((LocalIndicationHolder.ComposeRouteHolder) owner, nodeFactory, lambda, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
