package com.brivono.track.find.gps.country.page;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.home.HomeActivity;

import ads.nativead.ComposeHostSetup;

import app.location.ui.BottomDialogHost;

import compose.AppState;
import app.compose.ComposeHomeActivity;

import ui.MainActivity2;

import app.detail.CameraActivity;
import app.detail.DetailActivity;

import kotlin.Unit;

// Restart lambda for argument-less composables; id selects the composable to re-invoke.
public final class ScreenSwitch implements ComposeFunctions.ComposableContent {
    /**
     * Values 0 to 6 have their own case, and any other value falls to the default case.
     */
    public final int id;
    public final Object receiver;
    public final int changedFlags;

    /**
     * The receiver must match the type the id's case casts to, or the cast throws
     * ClassCastException.
     */
    public ScreenSwitch(Object receiver, int changedFlags, int id) {
        this.id = id;
        this.receiver = receiver;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object receiver = this.receiver;
        int changedFlags = this.changedFlags;
        int caseId = id;
        Composer composer = (Composer) obj;
        // Unboxed in each case only to check it, so a null value throws before the composable
        // runs.
        Integer index = (Integer) obj2;
        switch (caseId) {
            case 0: {
                index.intValue();
                // OR-ing 1 marks the call as forced, so the composable re-executes instead of
                // skipping.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ((CountryPage) receiver).contentSection(composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                index.intValue();
                // Static reads like this one do not affect the call; they only touch the owning
                // class's static state first.
                int defaultIndex = HomeActivity.defaultIndex;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ((HomeActivity) receiver).splashLayout(composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                index.intValue();
                int setupFlag = ComposeHostSetup.setupFlag;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ((ComposeHostSetup) receiver).setup(composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                index.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ((BottomDialogHost) receiver).ShowPage(composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                index.intValue();
                ProvidableCompositionLocal<AppState> localAppState = ComposeHomeActivity.LocalAppState;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ((ComposeHomeActivity) receiver).MarkersContent(composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                index.intValue();
                String extraScreen = MainActivity2.EXTRA_SCREEN;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ((MainActivity2) receiver).contentScreen(composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 6: {
                index.intValue();
                DetailActivity.Keys keys = DetailActivity.KEYS;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ((DetailActivity) receiver).ShowDialog(composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Every id above 6 lands here and needs a CameraActivity receiver.
            default: {
                index.intValue();
                String decodedFlag = CameraActivity.decodedFlag;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ((CameraActivity) receiver).CameraPreview(composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
