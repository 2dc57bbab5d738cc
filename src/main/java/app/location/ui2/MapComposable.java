/*
 * Restart callback shared by three composables that each take one extra argument. They are a
 * LatLng marker on LocationScreen and Modifier-taking layouts on PlacesSearchScreen and
 * HomeScreen. The kind chosen at construction picks the receiver and argument casts. Each branch
 * passes the Composer and the stored flags with bit 0 set through
 * RecomposeScopeImplKt.updateChangedFlags, then returns Unit.INSTANCE.
 */
package app.location.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.areas.PlacesSearchScreen;
import app.location.ui3.HomeScreen;

import kotlin.jvm.functions.Function2;

import com.google.android.gms.maps.model.LatLng;

import kotlin.Unit;

public final class MapComposable implements Function2 {
    public final int flags;
    /**
     * 0 selects LocationScreen.MapMarker, 1 PlacesSearchScreen.Center, and any other value
     * HomeScreen.Divider.
     */
    public final int kind;
    public final Object target;
    /**
     * Its required type depends on kind: a LatLng for 0 and a Modifier otherwise. A mismatch fails
     * with ClassCastException only when invoke runs, not at construction.
     */
    public final Object argument;

    /**
     * Parameter order (flags, kind, target, argument) differs from the field order, so callers
     * must pass flags first.
     */
    public MapComposable(int flags, int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerValue, Object flagsValue) {
        int branch = this.kind;
        Composer composer = (Composer) composerValue;
        Integer composerArg = (Integer) flagsValue;

        switch (branch) {
            case 0:
                composerArg.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ((LocationScreen) target).MapMarker((LatLng) argument, composer, updatedFlags);
                return Unit.INSTANCE;

            case 1:
                composerArg.getClass();
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ((PlacesSearchScreen) target).Center((Modifier) argument, composer, updatedFlags2);
                return Unit.INSTANCE;

            default:
                composerArg.getClass();
                int updatedFlags3 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ((HomeScreen) target).Divider((Modifier) argument, composer, updatedFlags3);
                return Unit.INSTANCE;
        }
    }
}
