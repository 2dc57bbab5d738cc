/*
 * Re-runs one of ten composable functions with the receiver, two arguments and changed mask
 * captured when the lambda was built. The constructor stores these values, and invoke is later
 * called with a Composer and a boxed Integer. Invoke checks that the Integer is not null, sets the
 * force bit on the stored mask, casts the stored values to the types of the case chosen by
 * switchId, and calls that composable with the Composer. Every case returns Unit.INSTANCE.
 */
package com.brivono.track.find.gps.alert.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.google.maps.android.compose.CameraPositionState;
import com.brivono.track.find.gps.country.page.CountryPage;
import com.brivono.track.find.gps.country.page.SelectCountryCodePage;
import com.brivono.track.find.gps.country.viewmodel.CountryViewModel;
import com.brivono.track.find.gps.country.viewmodel.SelectCountryCodeViewModel;
import com.brivono.track.find.gps.database.Alert;

import app.consent.ui.LayoutDimens;

import app.location.ui.BottomDialogHost;
import app.location.ui.LocationActivity;
import app.location.ui.LocationItemView;
import app.location.ui.ScreenState;

import app.location.ui2.LocationScreen;
import app.location.ui2.MainActivity;
import app.location.ui2.RouteViewModel;

import app.areas.AreaViewModel;
import app.areas.MapViewModel;
import app.areas.PlacesSearchScreen;
import app.areas.PoliceListPage;

import app.location.ui3.CountryItem;
import app.location.ui3.HomeScreen;

import kotlin.Unit;

public final class ComposableActionLambda implements ComposeFunctions.TwoArgFunction {
    // Selects which composable this restart lambda calls again.
    public final int switchId;
    /**
     * The object whose composable is called. Each case casts it to a different class, so a
     * receiver that does not match switchId throws ClassCastException.
     */
    public final Object receiver;

    /**
     * Cast per case to the second parameter type, usually a view model or screen object.
     */
    public final Object secondArg;
    public final Object firstArg;

    /**
     * The changed mask captured from the original call. It, not the Integer handed to invoke, is
     * what reaches the composable after adjustment.
     */
    public final int changedFlags;

    /**
     * Parameters come in the order receiver, firstArg, secondArg, changedFlags, and switchId comes
     * last, not first.
     */
    public ComposableActionLambda(Object receiver, Object firstArg, Object secondArg, int changedFlags, int switchId) {
        this.switchId = switchId;
        this.receiver = receiver;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object obj) {
        Object rcvr = this.receiver;
        Object localArg2 = this.secondArg;
        Object localArg1 = this.firstArg;
        int flags = this.changedFlags;
        int id = this.switchId;
        Composer composer = (Composer) composerArg;
        // The Integer is only null-checked in every case. Its value never reaches the composable.
        Integer changed = (Integer) obj;
        // Ids 0 through 8 each select one call. Any other value, including a negative one, falls
        // to the default HomeScreen.Summary branch.
        switch (id) {
            case 0:
                // Calling getClass() on the boxed Integer throws only if it is null, which makes
                // the call serve as a null check.
                changed.getClass();
                // ORing in 1 sets bit 0 of the Compose changed mask, forcing the call to run
                // instead of skipping. For example, a stored mask of 6 becomes 7 before
                // updateChangedFlags adjusts it.
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                CameraPositionState a1 = (CameraPositionState) localArg1;
                MapViewModel a2 = (MapViewModel) localArg2;
                AreaMapScreen s = (AreaMapScreen) rcvr;
                s.animateCamera(a1, a2, composer, flags2);
                return Unit.INSTANCE;
            case 1:
                changed.getClass();
                int flags3 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                Modifier m = (Modifier) localArg1;
                CountryViewModel vm = (CountryViewModel) localArg2;
                CountryPage page = (CountryPage) rcvr;
                page.EmptyState(m, vm, composer, flags3);
                return Unit.INSTANCE;
            case 2:
                changed.getClass();
                int flags4 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                Modifier mm = (Modifier) localArg1;
                SelectCountryCodeViewModel vm2 = (SelectCountryCodeViewModel) localArg2;
                SelectCountryCodePage state = (SelectCountryCodePage) rcvr;
                state.SearchStateContent(mm, vm2, composer, flags4);
                return Unit.INSTANCE;
            case 3:
                changed.getClass();
                int flags5 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ScreenState st = (ScreenState) localArg1;
                LocationActivity act = (LocationActivity) localArg2;
                BottomDialogHost dlg = (BottomDialogHost) rcvr;
                dlg.HeaderContent(st, act, composer, flags5);
                return Unit.INSTANCE;
            case 4:
                // Here intValue() does the same null check that getClass() does in the other
                // cases.
                changed.intValue();
                int flags6 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                Alert alert = (Alert) localArg1;
                Modifier mod = (Modifier) localArg2;
                LocationItemView view = (LocationItemView) rcvr;
                // LocationItem takes the mask first and the Alert last, so the stored arguments go
                // in the reverse of their field order.
                view.LocationItem(flags6, composer, mod, alert);
                return Unit.INSTANCE;
            case 5:
                changed.getClass();
                int flags7 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                Modifier mod2 = (Modifier) localArg1;
                ComposeFunctions.NodeFactory fm = (ComposeFunctions.NodeFactory) localArg2;
                int deflSize = LayoutDimens.defaultSize;
                LayoutDimens dims = (LayoutDimens) rcvr;
                dims.LayoutContent(mod2, fm, composer, flags7);
                return Unit.INSTANCE;
            case 6:
                changed.getClass();
                int flags8 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                RouteViewModel rvm = (RouteViewModel) localArg1;
                MainActivity act2 = (MainActivity) localArg2;
                LocationScreen loc = (LocationScreen) rcvr;
                loc.ScreenPreview(rvm, act2, composer, flags8);
                return Unit.INSTANCE;
            case 7:
                changed.getClass();
                int flags9 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                Modifier mod3 = (Modifier) localArg1;
                MapViewModel vm3 = (MapViewModel) localArg2;
                PlacesSearchScreen screen = (PlacesSearchScreen) rcvr;
                screen.predictionList(mod3, vm3, composer, flags9);
                return Unit.INSTANCE;
            case 8:
                changed.getClass();
                int flags10 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                Modifier mod4 = (Modifier) localArg1;
                AreaViewModel vm4 = (AreaViewModel) localArg2;
                PoliceListPage page2 = (PoliceListPage) rcvr;
                page2.AreaList(mod4, vm4, composer, flags10);
                return Unit.INSTANCE;
            // Reached for switchId 9 and for any id outside 0 to 9, so a wrong id silently lands
            // here or fails on the casts.
            default:
                changed.getClass();
                int flags11 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                Modifier mod5 = (Modifier) localArg1;
                CountryItem item = (CountryItem) localArg2;
                HomeScreen home = (HomeScreen) rcvr;
                home.Summary(mod5, item, composer, flags11);
                return Unit.INSTANCE;
        }
    }


}
