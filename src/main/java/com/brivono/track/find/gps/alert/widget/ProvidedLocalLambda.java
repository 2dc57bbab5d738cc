/*
 * Keeps one composable call's receiver, argument, Modifier and change flags so the call can be
 * replayed on a scope restart, choosing among three calls by variant. Unlike
 * ComposableDispatchLambda, the Modifier has its own typed field, so only argument and receiver
 * need casting.
 */
package com.brivono.track.find.gps.alert.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import home.HeaderModel;

import app.location.nearby.LocationAdsActivity;

import app.splash.LayoutData;
import app.splash.SplashScreenContent;

/** Restart lambda that re-runs one of several composables, selected by {@code variant}, with updated change flags. */
public final class ProvidedLocalLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Values 0 and 1 select HeaderContent and SplashLayout, and any other value selects
     * SectionTitle.
     */
    public final int variant;
    public final Object receiver;
    public final Object argument;
    public final Modifier modifier;
    public final int changed;

    /**
     * Parameter order differs from field order: changed and variant come first, then the Modifier,
     * receiver and argument.
     */
    public ProvidedLocalLambda(int changed, int variant, Modifier modifier, Object receiver, Object argument) {
        this.variant = variant;
        this.receiver = receiver;
        this.argument = argument;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (variant) {
            case 0: {
                // Every case ORs bit 0 into the stored flags before updateChangedFlags adjusts
                // them for the rerun.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                HeaderModel headerModel = (HeaderModel) this.argument;

                ((DialogDismissAction) this.receiver).HeaderContent(this.modifier, headerModel, composer, updateChangedFlags);

                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // SplashLayout takes its data before the Modifier, the reverse of the other two
                // calls.
                LayoutData layoutData = (LayoutData) this.argument;

                ((SplashScreenContent) this.receiver).SplashLayout(layoutData, this.modifier, composer, updateChangedFlags);

                return kotlin.Unit.INSTANCE;
            }
            default: {
                // Reads the LocalAdsEntry field before SectionTitle runs, though the value is not
                // used here.
                ProvidableCompositionLocal<LocationAdsActivity.Ads.Entry> localAdsEntry = LocationAdsActivity.LocalAdsEntry;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                String title = (String) this.argument;

                ((LocationAdsActivity) this.receiver).SectionTitle(title, this.modifier, composer, updateChangedFlags);

                return kotlin.Unit.INSTANCE;
            }
        }
    }

    /**
     * Shortcut for variant 0 (HeaderContent), with the header model stored as argument.
     */
    public ProvidedLocalLambda(DialogDismissAction receiver, Modifier modifier, HeaderModel headerModel, int changed) {
        this.variant = 0;
        this.receiver = receiver;
        this.modifier = modifier;
        this.argument = headerModel;
        this.changed = changed;
    }
}
