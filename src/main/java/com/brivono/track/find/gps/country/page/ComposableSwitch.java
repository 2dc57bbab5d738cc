package com.brivono.track.find.gps.country.page;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;

import nativead.PagerScreen;

import compose.AppState;
import app.compose.ComposeHomeActivity;

import ui.MainActivity2;

import app.detail.DetailActivity;

import app.areas.PlacesSearchScreen;

import kotlin.Unit;

// Restart lambda for argument-less composables; id selects the composable to re-invoke.
public final class ComposableSwitch implements ComposeFunctions.ComposableContent {
    /**
     * Values 0 to 4 have their own case, and any other value falls to the default case.
     */
    public final int id;
    public final Object receiver;
    public final int changedFlags;

    public ComposableSwitch(Object receiver, int changedFlags, int id) {
        this.id = id;
        this.receiver = receiver;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object receiver = this.receiver;
        int changedFlags = this.changedFlags;
        int caseId = id;
        // The second argument is only unboxed, and it throws if null. It is otherwise unused,
        // because these composables take no arguments.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (caseId) {
            case 0: {
                // Bit 0 forces a re-run on recomposition; the rest of the captured flags pass
                // through.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ((CountryCodeScreen) receiver).content(composer, updateChangedFlags);
                return Unit.INSTANCE;
            }

            case 1: {
                // The read has no effect on the call; it only touches PagerScreen's static state
                // before the call.
                int pageCount = PagerScreen.pageCount;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ((PagerScreen) receiver).pageContent(composer, updateChangedFlags);
                return Unit.INSTANCE;
            }

            case 2: {
                // The read has no effect on the call; it only touches ComposeHomeActivity's static
                // state before the call.
                ProvidableCompositionLocal<AppState> localAppState = ComposeHomeActivity.LocalAppState;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ((ComposeHomeActivity) receiver).RouteLine(composer, updateChangedFlags);
                return Unit.INSTANCE;
            }

            case 3: {
                String extraScreen = MainActivity2.EXTRA_SCREEN;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ((MainActivity2) receiver).previewEnglishScreen(composer, updateChangedFlags);
                return Unit.INSTANCE;
            }

            case 4: {
                DetailActivity.Keys keys = DetailActivity.KEYS;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ((DetailActivity) receiver).Content(composer, updateChangedFlags);
                return Unit.INSTANCE;
            }

            // Every id above 4 lands here and needs a PlacesSearchScreen receiver, or the cast
            // throws.
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ((PlacesSearchScreen) receiver).placesContent(composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
