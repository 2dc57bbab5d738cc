/*
 * Restart callback that Compose calls with a Composer and an Integer to re-run one of five
 * composable members on a stored receiver. The constructor fixes the receiver, a flag word and a
 * kind selector. invoke switches on kind, casts the receiver to the matching type and calls its
 * composable with the caller's Composer. The stored flags are passed along with their lowest bit
 * set, after going through RecomposeScopeImplKt.updateChangedFlags, and every branch returns
 * Unit.INSTANCE.
 */
package app.consent.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.detail.DetailActivity;
import app.location.nearby.LocationAdsActivity;
import app.location.ui3.HomeScreen;
import app.map.TrafficOverlay;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ComposableWrapper implements Function2<Object, Object, Object> {
    /**
     * Picks the branch in invoke: 0 is ConsentScreen, 1 LocationAdsActivity, 2 DetailActivity and
     * 3 HomeScreen; any other value, negative ones included, is TrafficOverlay. A receiver of the
     * wrong type throws ClassCastException only when invoke runs.
     */
    public final int kind;
    public final Object target;
    /**
     * Captured at construction and used instead of the Integer argument, so stored flags of 6
     * reach the composable as updateChangedFlags(7).
     */
    public final int flags;

    public ComposableWrapper(Object target, int flags, int kind) {
        this.kind = kind;
        this.target = target;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerValue, Object flagsValue) {
        Object object = this.target;
        int localFlags = this.flags;
        int branch = this.kind;
        Composer composer = (Composer) composerValue;
        Integer composerArg = (Integer) flagsValue;

        // kind selects which composable this restart lambda re-invokes
        switch (branch) {
            case 0:
                composerArg.getClass();
                int consentKind = ConsentScreen.$stable;
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(localFlags | 1);
                ((ConsentScreen) object).Render(composer, updatedFlags);
                return Unit.INSTANCE;

            case 1:
                composerArg.getClass();
                ProvidableCompositionLocal<LocationAdsActivity.Launcher.Route> themeLocal
                        = LocationAdsActivity.Companion.getLocalRoute();
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(localFlags | 1);
                ((LocationAdsActivity) object).ScrollContent(composer, updatedFlags2);
                return Unit.INSTANCE;

            case 2:
                composerArg.intValue();
                DetailActivity.Companion detailKeys = DetailActivity.Companion;
                int updatedFlags3 = RecomposeScopeImplKt.updateChangedFlags(localFlags | 1);
                ((DetailActivity) object).PreviewScreen(composer, updatedFlags3);
                return Unit.INSTANCE;

            case 3:
                composerArg.intValue();
                int updatedFlags4 = RecomposeScopeImplKt.updateChangedFlags(localFlags | 1);
                ((HomeScreen) object).Background(composer, updatedFlags4);
                return Unit.INSTANCE;

            default:
                composerArg.intValue();
                int updatedFlags5 = RecomposeScopeImplKt.updateChangedFlags(localFlags | 1);
                ((TrafficOverlay) object).Content(composer, updatedFlags5);
                return Unit.INSTANCE;
        }
    }
}
