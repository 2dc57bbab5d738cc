/*
 * Restart lambda shared by five composables. It stores the receiver, modifier, argument and change
 * flags of one call. When Compose invokes it with a Composer, the selector picks which composable
 * to call again with those same values. Selectors 0, 1 and 3 pick ToggleRow, CountryInfo and
 * AreaList, selector 2 picks ProgressBar, and any other value falls to AdBanner. Each branch casts
 * the stored target and argument to the types its composable needs, so the selector and the stored
 * objects must be set together when the object is built.
 */
package com.brivono.track.find.gps.alert.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.ViewModel;

import alert.widget.AlertScreen;
import alert.widget.SplashActivity;

import app.areas.AreaViewModel;
import app.areas.MapViewModel;
import app.areas.PoliceListPage;

import com.brivono.track.find.gps.country.page.CountryPage;
import com.brivono.track.find.gps.country.viewmodel.CountryViewModel;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.map.LocationViewModel;
import app.map.TrafficOverlay;

public final class ComposeDispatchLambda implements Function2 {
    /**
     * Chooses the branch in invoke; every value outside 0 to 3 reaches the default branch.
     */
    public final int selector;
    /**
     * Receiver of the composable that is restarted; it is typed Object because its class depends
     * on the selector.
     */
    public final Object target;
    public final Object argument;
    public final Modifier modifier;
    public final int changedFlags;
    /**
     * This constructor always sets selector 2, which pairs an AlertScreen with a SplashActivity. Any
     * other pairing must go through the general constructor, with a selector that matches its
     * types.
     */
    public ComposeDispatchLambda(AlertScreen target, SplashActivity argument, Modifier modifier,
                                 int changedFlags) {
        this.selector = 2;
        this.target = target;
        this.argument = argument;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }
    /**
     * General constructor for selectors whose argument is a view model; a target or argument of
     * the wrong class for the given selector makes invoke throw ClassCastException at its casts.
     */
    public ComposeDispatchLambda(Object target, Modifier modifier, ViewModel argument,
                                 int changedFlags, int selector) {
        this.selector = selector;
        this.target = target;
        this.modifier = modifier;
        this.argument = argument;
        this.changedFlags = changedFlags;
    }
    @Override
    public Object invoke(Object p1, Object p2) {
        final int selector = this.selector;
        final Composer composer = (Composer) p1;
        final int p3 = (int) p2;
        switch (selector) {
            case 0: {
                // In every branch the flags are recomputed from the same stored field on each
                // invoke, so every restart starts from the flags of the original call.
                final int $changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                final Modifier m = modifier;
                final MapViewModel envelope = (MapViewModel) argument;
                ((AreaSettingsPanel) target).ToggleRow(m, envelope, composer, $changed, 0);
                return Unit.INSTANCE;
            }
            case 1: {
                final int $changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                final Modifier m = modifier;
                final CountryViewModel vm = (CountryViewModel) argument;
                ((CountryPage) target).CountryInfo(m, vm, composer, $changed, 0);
                return Unit.INSTANCE;
            }
            case 2: {
                final int $changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // ProgressBar takes the state before the modifier, which is the reverse of the
                // argument order in the other cases.
                final SplashActivity state = (SplashActivity) argument;
                final Modifier m = modifier;
                ((AlertScreen) target).ProgressBar(state, m, composer, $changed);
                return Unit.INSTANCE;
            }
            case 3: {
                final int $changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                final Modifier m = modifier;
                final AreaViewModel vm = (AreaViewModel) argument;
                ((PoliceListPage) target).AreaList(m, vm, composer, $changed, 0);
                return Unit.INSTANCE;
            }
            // Also reached by selector 4 or any negative value, so an unknown selector still calls
            // AdBanner and casts the argument to LocationViewModel.
            default: {
                final int $changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                final Modifier m = modifier;
                final LocationViewModel vm = (LocationViewModel) argument;
                ((TrafficOverlay) target).AdBanner(m, vm, composer, $changed, 0);
                return Unit.INSTANCE;
            }
        }
    }
}
