/*
 * Stores the receiver, arguments and change flags of one composable call so the call can be
 * repeated when Compose restarts its scope. The variant number picks which call invoke makes and
 * also decides how each of the three Object slots is cast, so a constructor and the case it feeds
 * must agree. The four-argument constructor always sets variant 1, and the five-argument one takes
 * any variant from the caller.
 */
package com.brivono.track.find.gps.alert.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import com.brivono.track.find.gps.composable.CommonComposablesKt;

import com.brivono.track.find.gps.country.page.CountryPage;
import com.brivono.track.find.gps.country.viewmodel.CountryViewModel;

import app.areas.MapViewModel;

import app.detail.AddFriendActivity;


import app.location.ui2.LocationScreen;

/** Restart lambda that re-runs one of several composables, selected by {@code variant}, with updated change flags. */
public final class ComposableDispatchLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Because this is final, one instance repeats the same composable on every restart.
     */
    public final int variant;
    /**
     * This holds a Modifier in every case except 3, where it carries the section title String.
     */
    public final Object modifierOrTitle;
    /**
     * This is usually the object whose composable method is called, but in variant 1 it holds the
     * button's content String instead.
     */
    public final Object receiver;
    public final Object argument;
    public final int changed;

    /**
     * Used only for variant 1: the content String goes into receiver and the icon into argument,
     * matching the casts in case 1.
     */
    public ComposableDispatchLambda(Modifier modifier, String content, kotlin.jvm.functions.Function0 icon, int changed) {
        this.variant = 1;
        this.modifierOrTitle = modifier;
        this.receiver = content;
        this.argument = icon;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (variant) {
            case 0: {
                // Each case ORs bit 0 into the stored flags before updateChangedFlags, so the
                // rerun's flags always carry the bit Compose treats as forced; for example,
                // changed 6 goes in as 7.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Modifier modifier = (Modifier) this.modifierOrTitle;
                MapViewModel headerModel = (MapViewModel) this.argument;

                ((AreaSettingsPanel) this.receiver).ConstraintContent(modifier, headerModel, composer, updateChangedFlags, 0);

                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                String content = (String) this.receiver;
                kotlin.jvm.functions.Function0 icon = (kotlin.jvm.functions.Function0) this.argument;

                // Unlike the other cases, this calls a top-level function, so nothing is cast from
                // receiver to a screen type.
                CommonComposablesKt.CommonButton((Modifier) this.modifierOrTitle, content, icon, composer, updateChangedFlags);

                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Modifier modifier = (Modifier) this.modifierOrTitle;
                CountryViewModel model = (CountryViewModel) this.argument;

                ((CountryPage) this.receiver).CountryInfo(modifier, model, composer, updateChangedFlags, 0);

                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                String title = (String) this.modifierOrTitle;
                // The stored ComposableLambda is passed on cast as a Function3, the type
                // LabeledSection takes for its content.
                ComposableLambda lambda = (ComposableLambda) this.argument;

                ((LocationScreen) this.receiver).LabeledSection(title, (kotlin.jvm.functions.Function3) lambda, composer, updateChangedFlags);

                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                // Reading the launcher loads AddFriendActivity's static state before SearchField
                // runs; the value is otherwise unused.
                AddFriendActivity.Launcher localLauncher = AddFriendActivity.Companion.getLauncher();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Modifier modifier = (Modifier) this.modifierOrTitle;
                MutableState state = (MutableState) this.argument;

                ((AddFriendActivity) this.receiver).SearchField(modifier, state, composer, updateChangedFlags);

                return kotlin.Unit.INSTANCE;
            }
            // Every variant outside 0 to 4 ends up here and casts receiver to AreaMapScreen.
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Modifier modifier = (Modifier) this.modifierOrTitle;
                MapViewModel mapViewModel = (MapViewModel) this.argument;

                ((AreaMapScreen) this.receiver).mapContent(modifier, mapViewModel, composer, updateChangedFlags, 0);

                return kotlin.Unit.INSTANCE;
            }
        }
    }

    /**
     * In this general constructor, receiver comes first and variant last. A variant that does not
     * match the stored types shows up only as a ClassCastException when invoke runs.
     */
    public ComposableDispatchLambda(Object receiver, Object modifierOrTitle, Object argument, int changed, int variant) {
        this.variant = variant;
        this.receiver = receiver;
        this.modifierOrTitle = modifierOrTitle;
        this.argument = argument;
        this.changed = changed;
    }
}
