/*
 * Replays one of six composable calls, each taking a receiver and two further values, and chooses
 * the call by caseIndex. The three payload fields are untyped so that one class can hold them all.
 * Their meaning shifts with each case, and invoke casts them back before calling with the Composer
 * and a changed mask rebuilt from changedBits.
 */
package com.brivono.track.find.gps.ads.compose;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import ads.nativead.ComposeHostSetup;

import app.areas.MapViewModel;

import com.brivono.track.find.gps.alert.widget.AreaCircleOverlay;
import com.brivono.track.find.gps.alert.widget.AreaSettingsPanel;
import com.brivono.track.find.gps.country.page.CountryPage;
import com.brivono.track.find.gps.country.page.SelectCountryCodePage;
import com.brivono.track.find.gps.country.viewmodel.CountryViewModel;
import com.brivono.track.find.gps.country.viewmodel.SelectCountryCodeViewModel;

import kotlin.Unit;

public final class MultiTargetComposeLambda implements ComposeFunctions.ComposeFunction2 {
    public final int caseIndex;
    public final Object target;
    /**
     * Usually a Modifier. In the default case it is a Long passed to PagerContent.
     */
    public final Object argument;
    /**
     * Despite its name, this holds a ComposeFunction2 lambda in case 0 and a PagerState in the
     * default case. Cases 1 to 4 use it for a view model.
     */
    public final Object viewModel;
    public final int changedBits;

    public MultiTargetComposeLambda(Object target, Object argument, Object viewModel,
                                    int changedBits, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.argument = argument;
        this.viewModel = viewModel;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composer, Object changedInt) {
        Composer composer2 = (Composer) composer;
        int updated = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        switch (this.caseIndex) {
            case 0:
                // Here target is a PageHolder rather than a screen object, and the stored lambda
                // is passed on as the third argument.
                NativeAdComposeKt.NativeAdContent((PageHolder) this.target,
                        (Modifier) this.argument,
                        (ComposeFunctions.ComposeFunction2) this.viewModel,
                        composer2, updated);
                break;
            case 1:
                AreaSettingsPanel settingsPanel = (AreaSettingsPanel) this.target;
                Modifier modifier = (Modifier) this.argument;
                MapViewModel mapViewModel = (MapViewModel) this.viewModel;
                settingsPanel.NotifyRow(modifier, mapViewModel, composer2, updated);
                break;
            case 2:
                ((AreaCircleOverlay) this.target).AreaCircleBox((Modifier) this.argument,
                        (MapViewModel) this.viewModel, composer2, updated);
                break;
            case 3:
                ((CountryPage) this.target).EmptyState((Modifier) this.argument,
                        (CountryViewModel) this.viewModel, composer2, updated);
                break;
            case 4:
                ((SelectCountryCodePage) this.target).SearchBar((Modifier) this.argument,
                        (SelectCountryCodeViewModel) this.viewModel, composer2, updated);
                break;
            // Reached for caseIndex 5 and for any other value outside 0 to 4. A cast throws
            // ClassCastException if the stored values do not match the types PagerContent takes.
            default:
                int defaultFlags = ComposeHostSetup.defaultFlags;
                ((ComposeHostSetup) this.target).PagerContent((Long) this.argument,
                        (PagerState) this.viewModel, composer2, updated);
                break;
        }
        return Unit.INSTANCE;
    }
}
