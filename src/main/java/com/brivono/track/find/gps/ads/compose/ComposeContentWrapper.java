/*
 * One restart lambda shared by four composables, with switchIndex choosing which one runs. Index 0
 * calls NativeAdContent, 1 calls PlacesSearchScreen.searchBar, 2 calls HomeScreen2.HeaderBar, and
 * any other value calls ShowPopupDialog. The three untyped captures are cast inside each branch. A
 * creator must therefore pass a receiver, modifier and content whose types fit the chosen index,
 * or invoke throws ClassCastException. Every branch sets bit 1 of changedFlags and runs it through
 * updateChangedFlags before making its call.
 */
package com.brivono.track.find.gps.ads.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import app.areas.MapViewModel;
import app.areas.PlacesSearchScreen;

import app.location.ui3.AlertViewModel;
import app.location.ui3.HomeScreen2;

public final class ComposeContentWrapper implements
        kotlin.jvm.functions.Function2<Object, Object, Object> {

    /**
     * The object each branch casts first: a PageHolder, a PlacesSearchScreen, a HomeScreen2 or a
     * ComposeRouteHolder, depending on the index.
     */
    public final Object receiver;
    public final Object modifier;
    /**
     * Holds a different type per index: a Function2 for 0, a MapViewModel for 1, an AlertViewModel
     * for 2 and a ComposableLambda for the default.
     */
    public final Object content;
    public final int changedFlags;
    /**
     * Fixed at construction. For example, 5 or -1 both reach the default popup branch, just as 3
     * does.
     */
    public final int switchIndex;

    public ComposeContentWrapper(
            Object receiver,
            Object modifier,
            Object content,
            int changedFlags,
            int switchIndex
    ) {
        this.switchIndex = switchIndex;
        this.receiver = receiver;
        this.modifier = modifier;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {

        // The second argument is only cast, and its value is dropped. The stored changedFlags are
        // what travel on to each callee.
        int mode = this.switchIndex;
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();

        switch (mode) {

            case 0: {
                int newFlags =
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);

                PageHolder holder = (PageHolder) receiver;
                Modifier mod = (Modifier) modifier;
                kotlin.jvm.functions.Function2 func =
                        (kotlin.jvm.functions.Function2) content;

                // The Function2 taken from content is the slot body that NativeAdContent receives.
                NativeAdComposeKt.NativeAdContent(holder, mod, func, composer, newFlags);
                return kotlin.Unit.INSTANCE;
            }

            case 1: {
                int newFlags =
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                Modifier mod = (Modifier) modifier;
                MapViewModel vm = (MapViewModel) content;

                ((PlacesSearchScreen) receiver)
                        .searchBar(mod, vm, composer, newFlags, 0);

                return kotlin.Unit.INSTANCE;
            }

            case 2: {
                int newFlags =
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                Modifier mod = (Modifier) modifier;
                AlertViewModel func =
                        (AlertViewModel) content;

                ((HomeScreen2) receiver)
                        .HeaderBar(mod, func, composer, newFlags, 0);

                return kotlin.Unit.INSTANCE;
            }

            // In this branch the modifier field holds a Function0 passed as the dialog's second
            // argument, so the field names don't describe the roles here.
            default: {
                int newFlags =
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);

                kotlin.jvm.functions.Function0 func =
                        (kotlin.jvm.functions.Function0) modifier;
                ComposableLambda block =
                        (ComposableLambda) content;

                app.compose.unit.AreaInsertionAdapterKt
                        .ShowPopupDialog(
                                (app.compose.unit.ComposeRouteHolder) receiver,
                                func,
                                (kotlin.jvm.functions.Function2) block,
                                composer,
                                newFlags
                        );

                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
