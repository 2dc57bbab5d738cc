/*
 * Replays one of four composables with a single stored argument and the stored changed mask, for
 * use as a two-argument function that takes a Composer and a boxed Integer. switchIndex selects
 * the target and the types expected for owner and argument, so a wrong pairing fails with
 * ClassCastException. Every branch forwards the mask with bit 0 set, via updateChangedFlags, and
 * adds a literal 0 as the last argument.
 */
package com.brivono.track.find.gps.alert.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.DialogProperties;

import app.areas.MapViewModel;

import com.brivono.track.find.gps.country.page.CountryPage;

import com.brivono.track.find.gps.country.page.CountrySearchScreen;

import com.brivono.track.find.gps.dialog.SpinnerDialogHost;

import kotlin.Unit;

public final class ComposeDispatchContent implements kotlin.jvm.functions.Function2 {
    public final int switchIndex;
    public final Object owner;
    public final Object argument;
    public final int changedFlags;

    /**
     * The parameter order is mask, index, owner, argument, which differs from the field order.
     */
    public ComposeDispatchContent(int changedFlags, int switchIndex, Object owner, Object argument) {
        this.switchIndex = switchIndex;
        this.owner = owner;
        this.argument = argument;
        this.changedFlags = changedFlags;
    }

    // The switch index picks which composable is called again with the stored owner and argument.
    @Override
    public final Object invoke(Object o, Object o1) {
        int index = switchIndex;
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // Indexes 0 to 2 map to their own targets, and every other value goes to the spinner
        // dialog.
        switch (index) {
            case 0: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ((AreaMapScreen) owner).InnerGoogleMap((MapViewModel) argument, composer, updateChangedFlags, 0);
                return Unit.INSTANCE;
            }
            case 1: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ((CountryPage) owner).SearchResult((Modifier) argument, composer, updateChangedFlags, 0);
                return Unit.INSTANCE;
            }
            case 2: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ((CountrySearchScreen) owner).SearchingState((Modifier) argument, composer, updateChangedFlags, 0);
                return Unit.INSTANCE;
            }
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // The singleton instance is the receiver here, and owner is passed as the dialog's
                // MutableState.
                SpinnerDialogHost.INSTANCE.showDialog((MutableState) owner, (DialogProperties) argument, composer, updateChangedFlags, 0);
                return Unit.INSTANCE;
            }
        }
    }
}
