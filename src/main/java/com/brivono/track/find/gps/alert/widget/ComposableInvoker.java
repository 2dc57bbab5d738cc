package com.brivono.track.find.gps.alert.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.areas.MapViewModel;
import app.areas.PlacesSearchScreen;
import com.brivono.track.find.gps.country.page.CountryPage;

import kotlin.Unit;

/** Wraps a lambda that takes a Composer and an int bitmask. */
public final class ComposableInvoker implements kotlin.jvm.functions.Function2 {

    /**
     * Discriminator selecting which concrete Compose function this instance delegates to.
     * The value is used in {@link #invoke} to choose the correct call; it is otherwise unused.
     */
    public final int switchId;

    /**
     * The receiver object on which the Compose function is invoked (e.g., an instance of
     * the screen/panel). Cast to the appropriate type in {@link #invoke}.
     */
    public final Object target;

    /**
     * First Compose argument forwarded to the target function (e.g., a Modifier or ViewModel).
     * Cast to the expected type in {@link #invoke}.
     */
    public final Object modifier;

    /**
     * Bitmask of changed flags; combined with {@code 1} and passed to
     * {@link RecomposeScopeImplKt#updateChangedFlags} before invocation.
     */
    public final int changed;

    /**
     * The four arguments arrive in a different order from the fields; callers must pass changed
     * first and switchId second.
     */
    public ComposableInvoker(int changed, int switchId, Object target, Object modifier) {
        this.switchId = switchId;
        this.target = target;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int i = switchId;
        Composer c = (Composer) p1;
        ((Integer) p2).intValue();
        // Only 0 and 1 are matched explicitly, so any other switchId reaches the
        // PlacesSearchScreen call and expects target and modifier to hold a PlacesSearchScreen and
        // a MapViewModel, or the casts throw ClassCastException.
        switch (i) {
            case 0: {
                // Setting bit 0 before updateChangedFlags marks the call as forced, so the
                // delegated composable recomposes instead of skipping.
                int flag = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ((AreaSettingsPanel) target).ContentColumn(
                        (Modifier) modifier, c, flag);
                return Unit.INSTANCE;
            }
            case 1: {
                    int flag = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ((CountryPage) target).SearchEmptyContent((Modifier) modifier, c, flag, 0);
                    return Unit.INSTANCE;
            }
            default: {
                int flag = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ((PlacesSearchScreen) target).locationPermissionRequest(
                        (MapViewModel) modifier, c, flag, 0);
                return Unit.INSTANCE;
            }
        }
    }
}
