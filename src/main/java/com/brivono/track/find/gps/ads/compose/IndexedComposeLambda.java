/*
 * Replays one of nine composable calls for Compose and picks the call by caseIndex, so one class
 * serves several screens by holding the receiver as a plain Object. Each case casts target to the
 * type its call needs, then passes the Composer and a changed mask rebuilt from the stored bits.
 */
package com.brivono.track.find.gps.ads.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.alarm.SplashActivity;
import app.areas.PoliceListPage;
import app.consent.ui.EffectsSlider;
import constraint.ConstraintScreen;
import home.MainActivity;
import app.location.nearby.LocationAdsActivity;
import app.location.ui.BottomDialogHost;
import app.location.ui.EffectsPanel;

import kotlin.Unit;

public final class IndexedComposeLambda implements ComposeFunctions.ComposeFunction2 {
    public final int caseIndex;
    /**
     * Holds a Modifier for case 0. For every other case it holds the screen or panel object whose
     * member composable is invoked. If it does not match caseIndex, invoke throws
     * ClassCastException.
     */
    public final Object target;
    public final int changedBits;

    public IndexedComposeLambda(Object target, int changedBits, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composer, Object changedInt) {
        Object target = this.target;
        Composer composer2 = (Composer) composer;
        // Computed once before the switch so every case receives the same mask: the stored bits
        // with bit 0 set, normalised by updateChangedFlags.
        int updated = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        switch (this.caseIndex) {
            case 0:
                ExpressAdsViewKt.AdLoadingPlaceholder((Modifier) target, composer2, updated);
                break;
            case 1:
                MainActivity.Launcher launcher = MainActivity.launcher;
                ((MainActivity) target).Banner(composer2, updated);
                break;
            case 2:
                EffectsPanel.Option option = EffectsPanel.option;
                ((EffectsPanel) target).Content(composer2, updated);
                break;
            case 3:
                ((BottomDialogHost) target).showDialog(composer2, updated);
                break;
            case 4:
                ((EffectsSlider) target).Content(composer2, updated);
                break;
            case 5:
                ProvidableCompositionLocal<LocationAdsActivity.Launcher.Route> localRoute =
                        LocationAdsActivity.localRoute;
                ((LocationAdsActivity) target).ActionRow(composer2, updated);
                break;
            case 6:
                ConstraintScreen.Links links_0 = ConstraintScreen.links0;
                ((ConstraintScreen) target).ConstraintContent(composer2, updated);
                break;
            case 7:
                ((PoliceListPage) target).Content(composer2, updated);
                break;
            // Any caseIndex outside 0 to 7, including negatives, lands here. A wrong index
            // therefore shows up as a ClassCastException unless target really is a SplashActivity.
            default:
                int defaultValue = SplashActivity.DEFAULT_VALUE;
                ((SplashActivity) target).SplashScreen(composer2, updated);
                break;
        }
        return Unit.INSTANCE;
    }
}
