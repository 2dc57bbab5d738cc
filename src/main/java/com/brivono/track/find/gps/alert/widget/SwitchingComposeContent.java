/*
 * Re-invokes one of five composables, chosen by switchIndex, using a stored owner, one stored
 * argument and a stored changed mask, for a caller that supplies a Composer and a boxed Integer.
 * The fields are read once into locals at the start of invoke. Each branch then casts owner and
 * argument to the types its target needs, sets bit 0 of the mask, normalises it with
 * updateChangedFlags and passes it with the Composer. An index that does not match the owner's
 * type fails with ClassCastException.
 */
package com.brivono.track.find.gps.alert.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.areas.MapViewModel;

import app.ui.MainActivity2;

import home.StatusRowState;

import kotlin.Unit;

import app.location.nearby.LocationAdsActivity;

import app.location.ui2.LocationScreen;

import app.location.ui2.RouteViewModel;

public final class SwitchingComposeContent implements ComposeFunctions.ComposeLambda {
    public final int switchIndex;
    public final Object owner;
    public final Object argument;
    public final int changedFlags;

    /**
     * The parameters come mask first, then index, owner and argument, which differs from the field
     * order.
     */
    public SwitchingComposeContent(int changedFlags, int switchIndex, Object owner, Object argument) {
        this.switchIndex = switchIndex;
        this.owner = owner;
        this.argument = argument;
        this.changedFlags = changedFlags;
    }

    // The switch index picks which composable is called again with the stored owner and argument.
    @Override
    public final Object invoke(Object o, Object o1) {
        Object argument = this.argument;
        Object owner = this.owner;
        int changedFlags = this.changedFlags;
        int index = switchIndex;
        Composer composer = (Composer) o;
        Integer changed = (Integer) o1;
        // Values 0 to 3 have their own branch, and 4 or any other value reaches showStatusRow on a
        // MainActivity2 owner.
        switch (index) {
            case 0: {
                changed.getClass();
                // With a stored mask of 0 this passes 1 to updateChangedFlags, and the boxed
                // changed value from the caller is not used.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                MapViewModel mapViewModel = (MapViewModel) argument;
                ((AreaMapScreen) owner).content(mapViewModel, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                changed.getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ((AreaSettingsPanel) owner).SectionHint((Modifier) argument, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                changed.getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ((LocationScreen) owner).MainLayout((RouteViewModel) argument, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                // intValue here and getClass in the earlier branches both throw on a null changed
                // argument.
                changed.intValue();
                ProvidableCompositionLocal<LocationAdsActivity.Launcher.Route> localRoute = LocationAdsActivity.LocalRoute;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ((LocationAdsActivity) owner).FeatureCard((LocationAdsActivity.GradientItem) argument, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                changed.intValue();
                String extraScreen = MainActivity2.EXTRA_SCREEN;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ((MainActivity2) owner).showStatusRow((StatusRowState) argument, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
