/*
 * Restart lambda shared by six composables, chosen by switchIndex, each of which takes one
 * captured target. Index 0 hosts a View through NativeAdViewHost, and 1 to 4 call a member
 * composable on a CountrySearchScreen, NativeAdSection, MainActivity or HomeScreen2 target. Any
 * other index treats the target as a ComposableLambda and hands it to the screen-background
 * function from ColorTokens. The target must match the type its index expects, or its cast throws
 * ClassCastException at invoke time.
 */
package com.brivono.track.find.gps.ads.compose;

import android.view.View;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import app.location.ui3.HomeScreen2;
import ads.nativead.NativeAdSection;
import app.ui.MainActivity;

public final class ComposeLambdaWrapper
        implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Object target;
    public final int changedFlags;
    public final int switchIndex;

    public ComposeLambdaWrapper(Object target, int changedFlags, int switchIndex) {
        this.switchIndex = switchIndex;
        this.target = target;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        // Copies the fields into locals once, before the switch, so every branch works from the
        // same snapshot.
        Object currentTarget = this.target;
        int flags = this.changedFlags;
        int mode = this.switchIndex;

        Composer composer = (Composer) o1;
        Integer changed = (Integer) o2;

        switch (mode) {
            case 0:{
                // Unboxing throws NullPointerException if the changed argument is null, and its
                // value goes no further. The same holds for getClass in the default branch.
                changed.intValue();
                // Each branch forces the call by setting bit 1, then rebuilds the flags for a
                // restart, the same way in all six branches.
                int newFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                View viewRef = (View) currentTarget;
                // The target is cast to View here, so a non-View target fails at this line.
                NativeAdComposeKt.NativeAdViewHost(viewRef, composer, newFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 1:  {
                changed.intValue();
                int newFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ((com.brivono.track.find.gps.country.page.CountrySearchScreen)currentTarget)
                        .SearchScreenBackground(composer, newFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                changed.intValue();
                int newFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ((NativeAdSection)currentTarget)
                        .AdBanner(composer, newFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 3:{
                changed.intValue();
                int newFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                MainActivity.Links links = MainActivity.pageHolder;
                ((MainActivity)currentTarget).HeaderRow(composer,newFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                changed.intValue();
                int newFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ((HomeScreen2)currentTarget)
                        .ConstraintRoot(composer,newFlags);
                return kotlin.Unit.INSTANCE;
            }
            default:{
                changed.getClass();
                int newFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                androidx.compose.runtime.internal.ComposableLambda block =
                        (androidx.compose.runtime.internal.ComposableLambda) currentTarget;
                // getScreenBackground returns a function object. It is invoked with the block as
                // slot content, then the composer and the flags.
                app.ui.styles.ColorTokens.INSTANCE.getScreenBackground().invoke((kotlin.jvm.functions.Function2) block, composer, newFlags);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
