/*
 * Re-runs one of four composables that each take a single argument besides the Composer and mask.
 * They are AreaSettingsPanel.SectionTitle, SelectCountryCodePage.SearchContent,
 * BottomImageFragment.BoxContent and HomeScreen.ItemContent. Invoke null-checks the Integer once,
 * before the switch, then sets bit 0 on the stored mask, casts receiver and arg for the case
 * chosen by switchId, and calls that composable.
 */
package com.brivono.track.find.gps.alert.widget;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.brivono.track.find.gps.country.page.SelectCountryCodePage;
import com.brivono.track.find.gps.country.viewmodel.SelectCountryCodeViewModel;

import app.home.BottomImageFragment;

import app.location.ui3.CountryItem;
import app.location.ui3.HomeScreen;

import kotlin.Unit;

public final class ComposableSimpleLambda implements ComposeFunctions.TwoArgFunction {
    // Selects which composable this restart lambda calls again.
    public final int switchId;

    /**
     * The receiver and the single argument are cast per case, so a mismatch with switchId throws
     * ClassCastException.
     */
    public final Object receiver;
    public final Object arg;

    /**
     * The stored changed mask, which gets bit 0 set and passes through updateChangedFlags in every
     * case.
     */
    public final int changedFlags;

    /**
     * The order here is changedFlags then id, the reverse of ComposableActionLambda, which takes
     * switchId last.
     */
    public ComposableSimpleLambda(int changedFlags, int id, Object receiver, Object arg) {
        this.switchId = id;
        this.receiver = receiver;
        this.arg = arg;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object obj) {
        int id = this.switchId;
        Composer composer = (Composer) composerArg;
        ((Integer) obj).getClass();
        // Ids 0 to 2 pick a named call, and any other id runs HomeScreen.ItemContent.
        switch (id) {
            case 0:
                // For example, a stored mask of 0 becomes 1, which forces SectionTitle to run.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Modifier mod = (Modifier) this.arg;
                AreaSettingsPanel panel = (AreaSettingsPanel) this.receiver;
                panel.SectionTitle(mod, composer, flags);
                return Unit.INSTANCE;
            case 1:
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SelectCountryCodeViewModel model = (SelectCountryCodeViewModel) this.arg;
                SelectCountryCodePage screen = (SelectCountryCodePage) this.receiver;
                screen.SearchContent(model, composer, flags2);
                return Unit.INSTANCE;
            case 2:
                int flags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                BoxScopeInstance scope = (BoxScopeInstance) this.arg;
                BottomImageFragment bottom = (BottomImageFragment) this.receiver;
                bottom.BoxContent(scope, composer, flags3);
                return Unit.INSTANCE;
            default:
                int flags4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CountryItem item = (CountryItem) this.arg;
                HomeScreen home = (HomeScreen) this.receiver;
                home.ItemContent(item, composer, flags4);
                return Unit.INSTANCE;
        }
    }
}
