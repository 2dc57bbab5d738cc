package com.brivono.track.find.gps.country.page;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.brivono.track.find.gps.country.viewmodel.CountryViewModel;

import app.home.BottomImageFragment;
import app.home.HomeActivity;

import app.location.ui.BottomDialogHost;

import app.fragment.ComposeHostEffect;
import app.fragment.StationDataViewModel;

import app.location.ui2.LocationScreen;

import app.map.TrafficOverlay;

import java.util.List;

import kotlin.Unit;

// Restart lambda for composables taking one argument; id selects the composable to re-invoke.
public final class ColumnScopeLambda implements ComposeFunctions.ComposableContent {
    /**
     * Selects which composable invoke re-runs; values 0 to 7 have their own case, and any other
     * value falls to the default case.
     */
    public final int id;
    public final Object receiver;
    public final Object argument;
    /**
     * Changed bits captured when the scope was registered; bit 0 is forced on before each
     * re-invoke.
     */
    public final int changedFlags;

    public ColumnScopeLambda(int changedFlags, int id, Object receiver, Object argument) {
        this.id = id;
        this.receiver = receiver;
        this.argument = argument;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object argument = this.argument;
        Object receiver = this.receiver;
        int changedFlags = this.changedFlags;
        int caseId = id;
        Composer composer = (Composer) obj;
        Integer index = (Integer) obj2;
        switch (caseId) {
            case 0: {
                // Only unboxed, so a null or non-Integer second argument fails here before any
                // composable runs.
                index.intValue();
                // Setting bit 0 marks the call as forced, so the composable runs again rather than
                // skipping on unchanged arguments.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // The casts must match the id chosen when the lambda was built; a mismatch throws
                // ClassCastException.
                CountryPage countryPage = (CountryPage) receiver;
                CountryViewModel viewModel = (CountryViewModel) argument;
                countryPage.SearchContent(viewModel, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }

            case 1: {
                index.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                CountrySearchScreen countrySearchScreen = (CountrySearchScreen) receiver;
                Modifier modifier = (Modifier) argument;
                countrySearchScreen.searchingPage(modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }

            case 2: {
                index.intValue();
                // The read has no effect on the call; it only touches HomeActivity's static state
                // before the call.
                int defaultIndex = HomeActivity.defaultIndex;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                HomeActivity homeActivity = (HomeActivity) receiver;
                BoxScopeInstance boxScopeInstance = (BoxScopeInstance) argument;
                homeActivity.CenterLogo(boxScopeInstance, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }

            case 3: {
                index.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                BottomImageFragment bottomImageFragment = (BottomImageFragment) receiver;
                BoxScopeInstance boxScopeInstance2 = (BoxScopeInstance) argument;
                bottomImageFragment.SpinningIndicator(boxScopeInstance2, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }

            case 4: {
                index.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                BottomDialogHost bottomDialogHost = (BottomDialogHost) receiver;
                // The argument has to be a LocationFix; MarkerContent takes no other type.
                GarreTix.LocationFix locationFix = (GarreTix.LocationFix) argument;
                bottomDialogHost.MarkerContent(locationFix, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }

            case 5: {
                index.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                BottomDialogHost bottomDialogHost2 = (BottomDialogHost) receiver;
                ComposeFunctions.ComposeClickHandler composeClickHandler = (ComposeFunctions.ComposeClickHandler) argument;
                bottomDialogHost2.dialogContent(composeClickHandler, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }

            case 6: {
                index.intValue();
                // The read has no effect on the call; it only touches ComposeHostEffect's static
                // state before the call.
                ComposeHostEffect.HostEffectKey hostEffectKey = ComposeHostEffect.hostEffectKey;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ComposeHostEffect composeHostEffect = (ComposeHostEffect) receiver;
                StationDataViewModel stationDataViewModel = (StationDataViewModel) argument;
                composeHostEffect.runEffect(stationDataViewModel, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }

            case 7: {
                index.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                LocationScreen locationScreen = (LocationScreen) receiver;
                List list = (List) argument;
                locationScreen.ItemList(list, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }

            // Every id outside 0 to 7 lands here, so such an id needs a TrafficOverlay receiver
            // and a Modifier argument.
            default: {
                index.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                TrafficOverlay trafficOverlay = (TrafficOverlay) receiver;
                Modifier modifier2 = (Modifier) argument;
                trafficOverlay.TrafficFlowMarket(modifier2, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
