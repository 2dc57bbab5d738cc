/*
 * Replays one composable call for a restarted Compose scope, choosing by variant among seven
 * calls: six screen methods on a receiver and the top-level IconLabelRow. The Modifier is kept
 * typed, while receiver and argument are plain Objects whose casts depend on the variant, so a
 * constructor and its case must match. invoke takes the Composer from its first argument and
 * discards the Integer second.
 */
package com.brivono.track.find.gps.alert.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import com.brivono.track.find.gps.country.page.CountryPage;
import com.brivono.track.find.gps.country.viewmodel.CountryViewModel;

import app.location.ui3.CountryItem;
import app.location.ui3.HomeScreen;
import areas.MapScreen;
import app.areas.MapViewModel;

import home.HeaderModel;
import app.areas.IconLabelRowKt;
import app.areas.PlacesSearchScreen;

import app.location.ui.BottomDialogHost;

/** Restart lambda that re-runs one of several composables, selected by {@code variant}, with updated change flags. */
public final class ScreenContentLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Values 0 to 5 have their own cases, and every other value reaches MapControls in the default
     * case.
     */
    public final int variant;
    /**
     * This is the object whose method is called, except in variant 3, where it holds the label
     * String.
     */
    public final Object receiver;
    public final Modifier modifier;
    /**
     * The type depends on variant: HeaderModel for 0 and 4, CountryViewModel for 1,
     * ComposableLambda for 2, the icon type for 3, CountryItem for 5 and MapViewModel otherwise.
     */
    public final Object argument;
    public final int changed;

    /**
     * This general constructor takes flags and variant first, and the caller must pass a receiver
     * and argument of the types that variant's case casts to.
     */
    public ScreenContentLambda(int changed, int variant, Modifier modifier, Object receiver, Object argument) {
        this.variant = variant;
        this.receiver = receiver;
        this.modifier = modifier;
        this.argument = argument;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (variant) {
            case 0: {
                // ORing in 1 keeps bit 0 set in every rerun's flags before updateChangedFlags; for
                // example, stored flags 4 go in as 5.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Modifier modifier = this.modifier;
                HeaderModel headerModel = (HeaderModel) this.argument;

                ((HomeScreen2) this.receiver).FooterBar(modifier, headerModel, composer, updateChangedFlags);

                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Modifier modifier = this.modifier;
                // Unlike variant 2 in ComposableDispatchLambda, this CountryInfo call passes no
                // trailing 0, so it is a different overload of that method.
                CountryViewModel model = (CountryViewModel) this.argument;

                ((CountryPage) this.receiver).CountryInfo(modifier, model, composer, updateChangedFlags);

                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Modifier modifier = this.modifier;
                ComposableLambda lambda = (ComposableLambda) this.argument;

                ((BottomDialogHost) this.receiver).ContentOverlay(modifier, lambda, composer, updateChangedFlags);

                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                String content = (String) this.receiver;
                fp6HShq3C18F8uTK.fKKRTTLiuWXpClCpwfLu5KaEc icon = (fp6HShq3C18F8uTK.fKKRTTLiuWXpClCpwfLu5KaEc) this.argument;

                // No receiver cast happens here, because IconLabelRow is a top-level function and
                // the content String sits in receiver.
                IconLabelRowKt.IconLabelRow(this.modifier, content, icon, composer, updateChangedFlags);

                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Modifier modifier = this.modifier;
                HeaderModel headerModel = (HeaderModel) this.argument;

                ((PlacesSearchScreen) this.receiver).searchBar(modifier, headerModel, composer, updateChangedFlags);

                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Modifier modifier = this.modifier;
                CountryItem countryItem = (CountryItem) this.argument;

                ((HomeScreen) this.receiver).PagedList(modifier, countryItem, composer, updateChangedFlags);

                return kotlin.Unit.INSTANCE;
            }
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Modifier modifier = this.modifier;
                MapViewModel mapViewModel = (MapViewModel) this.argument;

                ((MapScreen) this.receiver).MapControls(modifier, mapViewModel, composer, updateChangedFlags);

                return kotlin.Unit.INSTANCE;
            }
        }
    }

    /**
     * Shortcut for variant 3: content goes into receiver and the icon into argument, matching the
     * casts in case 3.
     */
    public ScreenContentLambda(Modifier modifier, String content, fp6HShq3C18F8uTK.fKKRTTLiuWXpClCpwfLu5KaEc icon, int changed) {
        this.variant = 3;
        this.modifier = modifier;
        this.receiver = content;
        this.argument = icon;
        this.changed = changed;
    }
}
